/*
 * Returns a random number from 0 to 9999, as decimal text, after passing its bytes through
 * EncodeUtil.encode.
 */
package com.example.yellow.oldman.util;

import java.security.SecureRandom;

public class NonceUtil {

    /**
     * 生成随机数
     * @return
     */
    public static String randomCode(){
        SecureRandom random=new SecureRandom();
        return EncodeUtil.encode(String.valueOf(random.nextInt(10000)).getBytes());
    }
}

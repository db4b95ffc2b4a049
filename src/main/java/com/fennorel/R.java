package com.fennorel;

public final class R {

    public static final class attr {
        /**
         * 波峰值
         */
        public static final int peakValue = 0x7f03017b;
        /**
         * 波1的速度
         */
        public static final int speedOne = 0x7f0301b9;
        /**
         * 波2的速度
         */
        public static final int speedTwo = 0x7f0301ba;
        /**
         * 波的颜色
         */
        public static final int waveColor = 0x7f030282;
        /**
         * 波的高度
         */
        public static final int waveHeight = 0x7f030283;
    }


    public static final class string {
        public static final int app_name = 0x7f0e001f;
    }

    public static final class color {
        public static final int colorAccent = 0x7f050031;
        public static final int colorBlue = 0x7f050032;
        public static final int colorPrimary = 0x7f050033;
        public static final int colorPrimaryDark = 0x7f050034;
    }


    /**
     * styles所需的值
     */
    public static final class styleable {
        public static final int[] SyvaRelView = {
                0x7f03017b, 0x7f0301b9,
                0x7f0301ba, 0x7f030282,
                0x7f030283
        };

        /**
         * SyvaRelView_就是style的样式名字 跟Index的值的配对
         */
        public static final int SyvaRelView_peakValue = 0;
        public static final int SyvaRelView_speedOne = 1;
        public static final int SyvaRelView_speedTwo = 2;
        public static final int SyvaRelView_waveColor = 3;
        public static final int SyvaRelView_waveHeight = 4;
    }
}

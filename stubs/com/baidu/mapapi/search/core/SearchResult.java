// Stand-in for the map SDK's search answer base (com.baidu.mapapi.search.core.SearchResult): error
// tells whether the search found something.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}

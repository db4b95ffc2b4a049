// Stand-in for the map SDK's point-to-address answer (com.baidu.mapapi.search.geocode.ReverseGeoCodeResult);
// the app only receives it in its listener and asks for none.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}

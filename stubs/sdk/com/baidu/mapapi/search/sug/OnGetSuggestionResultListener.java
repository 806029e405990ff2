// Stand-in for the Baidu Map SDK place suggestion search (not served): receives the result of a request.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}

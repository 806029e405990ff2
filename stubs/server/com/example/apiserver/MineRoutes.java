/*
 * Part of the API server replacement (see ApiServer): favourites, browsing history, my reviews.
 */
package com.example.apiserver;

class MineRoutes {

    static void register(ApiServer server, final Store store) {
    }
}

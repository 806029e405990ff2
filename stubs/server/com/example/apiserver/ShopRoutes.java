/*
 * Part of the API server replacement (see ApiServer): stores, a store's page and goods detail.
 */
package com.example.apiserver;

class ShopRoutes {

    static void register(ApiServer server, final Store store) {
    }
}

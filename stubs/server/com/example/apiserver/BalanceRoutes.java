/*
 * Part of the API server replacement (see ApiServer): the balance, the balance mall and balance orders.
 */
package com.example.apiserver;

class BalanceRoutes {

    static void register(ApiServer server, final Store store) {
    }
}

/*
 * Part of the API server replacement (see ApiServer): checkout, orders made, payment, coupons.
 */
package com.example.apiserver;

class PayRoutes {

    static void register(ApiServer server, final Store store) {
    }
}

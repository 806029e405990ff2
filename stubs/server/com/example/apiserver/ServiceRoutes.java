/*
 * Part of the API server replacement (see ApiServer): car wash, insurance, paint repair, rescue, the points hub.
 */
package com.example.apiserver;

class ServiceRoutes {

    static void register(ApiServer server, final Store store) {
    }
}

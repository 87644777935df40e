/*
 * Reacts to a new messaging token by calling CoroutineFailures.handleNewToken, without passing the
 * token on.
 */
package com.example.aifaceswap.firebasepuchnotif

import core.CoroutineFailures
import com.google.firebase.messaging.FirebaseMessagingService

class FirebaseNotifService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        CoroutineFailures.handleNewToken()
    }
}

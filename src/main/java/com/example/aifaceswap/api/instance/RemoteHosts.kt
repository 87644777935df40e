package com.example.aifaceswap.api.instance

/**
 * One setting for each remote host the app names. The defaults are the app's own values (the two
 * API base URLs have none in the code, so they stay empty until set). Runs and tests point them at
 * the local stand-in server (stubs/server): a test sets them, a run passes -Dhost.<name>=<url>.
 */
object RemoteHosts {
    var faceSwapApi: String = System.getProperty("host.faceSwapApi", "")
    var enhancerApi: String = System.getProperty("host.enhancerApi", "")
    var resultBucket: String = System.getProperty("host.resultBucket", "https://face-swap-app.s3.amazonaws.com/")
    var assets: String = System.getProperty("host.assets", "https://assets.example")
    var media: String = System.getProperty("host.media", "https://media.example")
    var images: String = System.getProperty("host.images", "https://images.example")
}

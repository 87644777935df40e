package network

/** What the connectivity callback reports about the network. */
enum class NetworkState { Connected, Disconnected, Unavailable }

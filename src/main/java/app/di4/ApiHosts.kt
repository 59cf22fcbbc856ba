package app.di4

/**
 * The server addresses ApiClient builds its Retrofits on. Each is null until set, and ApiClient
 * then uses its own address. Set it before the ApiClient is built: a client built earlier keeps
 * the addresses it was built with.
 */
object ApiHosts {
    var keeperApi: String? = null
    var cardInfo: String? = null
    var payment: String? = null

    /** The chat server's API root, which the chat SDK's NetworkModule builds its Retrofit on. */
    var chat: String? = null

    /**
     * Points all three at one server root ending in "/": keeper-api under it, the card-info and
     * payment paths at the root itself.
     */
    fun set(root: String) {
        keeperApi = root + "keeper-api/"
        cardInfo = root
        payment = root
    }
}

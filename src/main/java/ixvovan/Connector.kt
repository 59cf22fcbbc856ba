package ixvovan

import net.Channel

/**
 * Callers connect, then take the Channel from getChannel.
 */
interface Connector{
    fun connect()
    fun getChannel() : Channel
}

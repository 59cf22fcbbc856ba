/*
 * Declares a connect step and a getter for a java.nio Channel.
 */
package ixvovan

import java.nio.channels.Channel

interface Connector{
    fun connect()
    fun getChannel() : Channel
}

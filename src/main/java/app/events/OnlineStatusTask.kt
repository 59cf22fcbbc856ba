/*
 * A task that reads the current Settings once from SettingsCache and stores a rebuilt copy
 * carrying a new connection status. run subscribes to the wrapped settings stream for a single
 * value; handleStatus builds the copy, writes it back and then disposes the task's
 * CompositeDisposable, while handleError only logs.
 */
package app.events

import app.connectivity.ConnectionStatus
import app.network.useragent.Logger
import app.rx.ObservableUtils
import app.store.SettingsCache
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import messaging.meta.Settings

class OnlineStatusTask: Task
{
    private val eventName = "AppOnlineChanged"
    
    @SerializedName("status")
    private val status = "online"
    
    // Holds the one-shot settings subscription so handleStatus can dispose it after writing the
    // new settings.
    private val disposable = CompositeDisposable()
    
    override fun run()
    {
        val o: Observable<Settings> = SettingsCache.getInstance().getSettingsObservable()
        // take(1) ends the stream after the first Settings value, so later settings changes do not
        // rerun the update.
        disposable.add( ObservableUtils.wrap( o ).take( 1 )
                .subscribe( { settings -> handleStatus( this, settings ) }, { e -> handleError( this, e ) } ) )
    }
    
    private fun handleStatus( task: OnlineStatusTask, settings: Settings? )
    {
        if ( settings == null )
        {
            return
        }
    
        // Every field is copied except two: a flag set to false and the connection status taken
        // from the status string.
        val newSettings = Settings(
                settings.firstText,
                settings.firstEnabled,
                settings.secondText,
                settings.secondEnabled,
                settings.thirdText,
                settings.thirdEnabled,
                settings.fourthText,
                settings.fourthEnabled,
                settings.fifthText,
                settings.fifthEnabled,
                settings.sixthText,
                settings.sixthEnabled,
                settings.seventhText,
                settings.eighthText,
                settings.ninthText,
                settings.tenthText,
                settings.extraEnabled,
                settings.eleventhText,
                settings.twelfthText,
                settings.thirteenthText,
                false,
                when ( task.status )
                {
                    // Compares status with each enum's value; a string equal to OFFLINE.value
                    // gives OFFLINE, and any unmatched string gives UNKNOWN.
                    ConnectionStatus.ONLINE.value -> ConnectionStatus.ONLINE
                    ConnectionStatus.OFFLINE.value -> ConnectionStatus.OFFLINE
                    else -> ConnectionStatus.UNKNOWN
                },
                settings.fourteenthText,
                settings.fifteenthText,
                settings.entries,
                settings.sixteenthText
                                  )
    
        SettingsCache.getInstance().setSettings( newSettings )
        
        if ( !task.disposable.isDisposed )
        {
            task.disposable.dispose()
        }
    }
    
    private fun handleError( task: OnlineStatusTask, e: Throwable )
    {
        Logger.d( task.eventName, e.toString() )
    }
}

/*
 * Scans the device's external image store, newest first, and publishes the resolved file paths as
 * ImageFile lists. loadImages walks the MediaStore cursor and resolves each row's file path with a
 * second query in queryDataPath. It pushes the lists to a BehaviorSubject that getResults exposes,
 * so late subscribers still get the latest list.
 */
package app.files

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class MediaScanner
{
    // Accumulates every image of the current scan; cleared at the start of each loadImages call.
    private val items = ArrayList<ImageFile>()
    private val subject = BehaviorSubject.create<ArrayList<ImageFile>>()
    private val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.DATE_TAKEN
                                    )
    
    
    private fun queryDataPath( context: Context, uri: Uri ): String?
    {
        // Asks only for the DATA column, the file system path, of the single image uri.
        val projection = arrayOf( MediaStore.MediaColumns.DATA )
        var cursor: Cursor? = null
        
        try
        {
            cursor = context.contentResolver.query( uri, projection, null, null, null )
            return when
            {
                // Returns null when the cursor is null or empty; getColumnIndexOrThrow throws if
                // the provider lacks the column.
                cursor?.moveToFirst() == true -> cursor.getString( cursor.getColumnIndexOrThrow( MediaStore.MediaColumns.DATA ) )
                else -> null
            }
        } finally
        {
            cursor?.close()
        }
    }
    
    fun getResults(): Observable<ArrayList<ImageFile>>
    {
        return subject
    }
    
    fun loadImages( context: Context )
    {
        items.clear()
    
        val cursor = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC" )
        val localObjects = ArrayList<ImageFile>()
    
        if ( cursor != null )
        {
            if ( cursor.moveToFirst() )
            {
                do
                {
                    val id = cursor.getLong( cursor.getColumnIndex( MediaStore.Images.Media._ID ) )
                    val uri = ContentUris.withAppendedId( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id )
                    val path = queryDataPath( context, uri )
                
                    if ( path != null )
                    {
                        val image = ImageFile( path )
                    
                        items.add( image )
                        localObjects.add( image )
                    
                        // Publish an early batch once a hundred images are found
                        if ( localObjects.size == 100 )
                        {
                            // localObjects is not cleared inside the loop, so this early copy
                            // fires once; with 250 resolved images, subscribers see a list of 100
                            // and then one of 250.
                            subject.onNext( ArrayList( localObjects ) )
                        }
                    }
                }
                while ( cursor.moveToNext() )
            }
        
            cursor.close()
        
            localObjects.clear()
            subject.onNext( ArrayList( items ) )
        }
    }
}

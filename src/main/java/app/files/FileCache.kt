/*
 * Shares one BehaviorSubject of file lists: publish pushes a list, and getFiles subscribers first
 * receive the most recent one.
 */
package app.files

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

object FileCache
{
    private val subject = BehaviorSubject.create<ArrayList<FileEntity>>()
    
    object FileStream
    {
        fun getFiles(): Observable<ArrayList<FileEntity>>
        {
            return subject
        }
    
        fun publish( files: ArrayList<FileEntity> )
        {
            subject.onNext( files )
        }
    }
}

package app.files

object FileCache
{
    // FileCache is an object, so this one subject is shared by every caller in the process.
    private val subject = xj.a_2.m0<ArrayList<FileEntity>>()
    
    object FileStream
    {
        fun getFiles(): ki.o_2<ArrayList<FileEntity>>
        {
            return subject
        }
    
        fun publish( files: ArrayList<FileEntity> )
        {
            subject.e( files )
        }
    }
}

package resources

import com.selfwork.android.R

/** The ids of the file list rows (filelist holders). */
object ViewIds {
    const val directoryRoot = R.id.directoryRoot
    const val directoryName = R.id.directoryName
    const val fileRoot = R.id.fileRoot
    const val fileName = R.id.fileName
    const val fileDetails = R.id.fileDetails
    const val actionRoot = R.id.actionRoot
}

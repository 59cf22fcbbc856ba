/*
 * Downloads PDF documents from the API and stores them in the app's external Documents folder.
 * Each public method builds one request on a service of restApi, passes it through applySchedulers
 * and subscribes. A failed request reaches onError. A response is handed with a fixed file name to
 * saveToDocuments, which writes the bytes and reports either the saved path to onSuccess or the
 * write error to onError. Calls keep no shared state beyond the injected objects, and a file name
 * reused by a later download replaces the earlier file.
 */
package app.common

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import app.config.EncryptedPrefs
import app.di4.ApiClient
import app.logging.Logger
import io.reactivex.rxkotlin.subscribeBy
import java.io.File

class ReportDownloader(
    private val context: Context,
    private val preferences: EncryptedPrefs,
    private val restApi: ApiClient
) {
    private val filesDirPath by lazy { context.filesDir.toString() }
    private val checkPrefix by lazy { "$filesDirPath/check_" }

    private fun saveToDocuments(
        fileName: String,
        bytes: ByteArray,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The folder is app-specific external storage, and mkdirs leaves an existing folder
        // untouched.
        val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.absolutePath)
        dir.mkdirs()

        val file = File(dir, fileName)
        // Deleting first means a repeated download, such as the same check id twice, leaves only
        // the new PDF under that name.
        if (file.exists() == true)
            file.delete()

        try {
            file.writeBytes(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
            // Returning here keeps onSuccess and the media scan from running for a file that
            // failed to write.
            onError(e)
            return
        }

        // The file is ready once written; the scanner only makes it visible to other apps.
        onSuccess(file.path)
        MediaScannerConnection.scanFile(
            context, arrayOf(file.toString()), null
        ) { path, uri ->
            Logger.log("ExternalStorage Scanned $path:")
            Logger.log("ExternalStorage -> uri=$uri")
        }
    }


    fun downloadBusinessReport(
        documentName: String,
        period: Long,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // subscribeBy takes the error handler first and the response handler last, so errors are
        // printed before onError is called.
        applySchedulers(
            restApi.partnershipService
                .downloadPartnershipDocument(preferences.userId.toString(), "BUSINESS", period.toString())
        )
            .subscribeBy(
                {
                    it.printStackTrace()
                    onError(it)
                }
            ) { response ->
                saveToDocuments(
                    "document_$documentName.pdf",
                    response.bytes(),
                    onSuccess,
                    onError
                )
            }
    }

    fun downloadIncomeReport(
        year: String,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        applySchedulers(
            restApi.fnsService
                .getIncomeStatement(year)
        )
            .subscribeBy(
                {
                    it.printStackTrace()
                    onError(it)
                }
            ) { response ->
                saveToDocuments(
                    "income_$year.pdf",
                    response.bytes(),
                    onSuccess,
                    onError
                )
            }
    }

    fun downloadCheckReport(
        id: Long,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        applySchedulers(
            restApi.historyService
                .getCheckPdf(preferences.userId.toString(), id.toString())
        )
            .subscribeBy(
                {
                    it.printStackTrace()
                    onError(it)
                }
            ) { response ->
                saveToDocuments(
                    "check_$id.pdf",
                    response.bytes(),
                    onSuccess,
                    onError
                )
            }
    }

    /**
     * The file name is fixed, so each call overwrites the registration card saved before.
     */
    fun downloadRegistrationCard(
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        applySchedulers(
            restApi.fnsService
                .getRegistrationCertificate()
        )
            .subscribeBy(
                {
                    it.printStackTrace()
                    onError(it)
                }
            ) { response ->
                saveToDocuments(
                    "registration_card.pdf",
                    response.bytes(),
                    onSuccess,
                    onError
                )
            }
    }
}

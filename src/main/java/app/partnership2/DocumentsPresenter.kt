/*
 * Loads the user's partnership documents from the REST service, stores them in Realm and pushes
 * Realm's contents to a DocumentsView, with a company filter on top. Loading starts in init, and a
 * successful response is written in one transaction. After that write, both the list and the
 * company names are rebuilt. A Realm change listener on allDocuments also refreshes the list
 * whenever the stored documents change. companyNames is shared with filterByCompany, which maps
 * spinner positions onto it.
 */
package app.partnership2

import app.common.applySchedulers
import app.common.onChange
import app.inject.BasePresenter
import com.daltario.android.model.db.references.PartnershipDocumentRealm
import com.daltario.android.model.dto.PartnershipDocumentResponse
import com.daltario.android.model.repos.getAllPartnershipsDocuments
import com.daltario.android.model.repos.getPartnershipsDocumentByCompanyName
import com.selfwork.android.R
import io.reactivex.rxkotlin.subscribeBy

/**
 * Загружает документы о сотрудничестве, сохраняет их в Realm и отображает
 * с возможностью фильтрации по компании.
 *
 * При ошибке загрузки отображается пустое состояние.
 */
class DocumentsPresenter : BasePresenter<DocumentsView>() {

  private val allDocuments = getAllPartnershipsDocuments(realm)
  /**
   * Index 0 holds the "all" label, and each later entry matches the spinner position of the same
   * index.
   */
  private val companyNames = arrayListOf<String>()

  init {
    subscribeToDocuments()

    allDocuments.onChange { onAllDocumentsChanged() }
  }

  private fun subscribeToDocuments() {
    addDisposable(
        restApi.partnershipService
            .getPartnershipDocuments(preferences.userId.toString())
            .applySchedulers()
            .subscribeBy(
                onError = { error -> onLoadError(error) },
                onSuccess = { response -> onDocumentsLoaded(response) }
            )
    )
  }

  private fun onLoadError(error: Throwable) {
    showError(error)
    view.showEmptyState()
  }

  private fun onAllDocumentsChanged() {
    refreshDocuments()
  }

  private fun onDocumentsLoaded(response: PartnershipDocumentResponse) {
    saveDocuments(response)
  }

  private fun saveDocuments(response: PartnershipDocumentResponse) {
    // mapNotNull drops any entry for which fromDto returns null.
    val unsignedDocuments = response.unsignDocuments.mapNotNull { PartnershipDocumentRealm.fromDto(it) }
    val documents = response.documents.mapNotNull { PartnershipDocumentRealm.fromDto(it) }

    // If both lists hold a document with the same key, the unsigned one is written last and wins.
    realm.executeTransaction {
      realm.insertOrUpdate(documents)
      realm.insertOrUpdate(unsignedDocuments)
    }

    refreshDocuments()
    refreshCompanyNames()
  }

  private fun refreshCompanyNames() {
    // Уникальные названия компаний для фильтра
    val allPartnershipsDocuments = ArrayList(getAllPartnershipsDocuments(realm))

    // distinctBy keeps the first document per company in stored order. For example, companies A,
    // B, A give A, B, so the spinner shows all, A, B.
    val uniquesByCompanyName = allPartnershipsDocuments.distinctBy { it.companyName }

    companyNames.clear()
    companyNames.add(context.resources.getString(R.string.partnership_documents_title_all))
    companyNames.addAll(uniquesByCompanyName.map { it.companyName })

    view.showCompanyNames(companyNames.toTypedArray())
  }

  private fun refreshDocuments() {
    val allPartnershipsDocuments = getAllPartnershipsDocuments(realm)
    // Копии, не управляемые Realm
    val copiedResults = realm.copyFromRealm(allPartnershipsDocuments)
    view.showDocuments(copiedResults)
  }

  fun filterByCompany(position: Int) {
    // The choice is made by comparing text, so any entry equal to the "all" label shows every
    // document.
    if (companyNames[position] == context.getString(R.string.partnership_documents_title_all)) {
      val allPartnershipsDocuments = getAllPartnershipsDocuments(realm)
      val copiedResults = realm.copyFromRealm(allPartnershipsDocuments)
      view.showDocuments(copiedResults)
    } else {
      val partnershipsDocumentByCompanyName =
              getPartnershipsDocumentByCompanyName(realm, companyNames[position])
      val copiedResults = realm.copyFromRealm(partnershipsDocumentByCompanyName)
      view.showDocuments(copiedResults)
    }

    view.showCompanyName(companyNames[position])
  }
}

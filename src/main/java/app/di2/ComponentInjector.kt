/*
 * Declares the component's field-injection entry points. Each method takes an object whose
 * injectable fields the component fills in. Most are overloads of inject, told apart by parameter
 * type. A few have their own names: DeleteWalletConfirmPresenter calls
 * injectDeleteWalletConfirmPresenter from its init block through App.appComponent.
 */
package app.di2

import app.auth.CertificatePresenter
import app.client.ui.ClientInfoPresenter
import app.common.RsaCipher
import app.document.sms.SignDocumentPresenter
import app.inject.Dependencies
import app.menu3.AvatarPresenter
import app.menu3.MenuFragment
import app.operation.OperationDetailPresenter
import app.partnership.visitlink.VisitLinkPresenter
import app.phone.DeleteWalletConfirmPresenter
import app.profile.SettingsPresenter
import app.qr.QrPresenter
import app.wallet.close.CloseWalletPresenter
import com.daltario.android.App
import com.daltario.android.cloud_messages.MyFirebaseMessagingService

interface ComponentInjector {

    fun inject(target: CertificatePresenter)

    fun inject(target: SignDocumentPresenter)

    fun inject(target: SettingsPresenter)

    fun injectApp(target: App)

    fun inject(target: CloseWalletPresenter)

    fun inject(target: RsaCipher)

    fun inject(target: AvatarPresenter)

    fun inject(target: QrPresenter)

    fun inject(target: Dependencies)

    fun inject(target: OperationDetailPresenter)

    fun inject(target: MenuFragment)

    fun injectMessagingService(target: MyFirebaseMessagingService)

    fun inject(target: ClientInfoPresenter)

    /**
     * Called from DeleteWalletConfirmPresenter's init block before that presenter uses its
     * injected repository.
     */
    fun injectDeleteWalletConfirmPresenter(target: DeleteWalletConfirmPresenter)

    fun inject(target: VisitLinkPresenter)

}

/*
 * Declares the Retrofit call that loads the reference data and builds its fixed filter query
 * string. The default URL joins a relative path with the query held in the companion object. The
 * result is wrapped in a generic Response around ReferencesResponse and delivered as an RxJava
 * Single. The query string is computed once, when the companion object is first initialised.
 */
package app.api

import android.text.TextUtils
import com.daltario.android.model.dto.references.ReferencesResponse
import com.daltario.android.network.model.Response
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface ReferencesService {

    @GET
    fun loadReferences(@Url filter: String = "system/reference?${FILTER_QUERY}"): Single<Response<ReferencesResponse>>

    /**
     * Фильтры справочников, передаваемые в запросе [loadReferences].
     */
    companion object {
        // The order of pairs is the order the parameters appear in the query. Each Boolean is
        // written literally as "true" or "false", so every key is always sent. A key listed twice
        // would appear twice in the query.
        private val FILTER_PARAMS = listOf<Pair<String, Boolean>>(
                Pair("all", false),
                Pair("client_group", false),
                Pair("deleted_services", false),
                Pair("disable_service_message", false),
                Pair("document_type", false),
                Pair("filter_proc_currencies", true),
                Pair("filter_subs_services", false),
                Pair("full_content_image_urls", false),
                Pair("iframe_partner", false),
                Pair("ignore_file_reference_contents", true),
                Pair("ignore_file_references", true),
                Pair("information_templates", false),
                Pair("menu_item_cash_source", false),
                Pair("mobile_check_params", false),
                Pair("no_areas", true),
                Pair("no_auto_payment_intervals", true),
                Pair("no_cash_source_menu_localized", true),
                Pair("no_cash_source_menu_parameters", true),
                Pair("no_cash_sources", false),
                Pair("no_cities", true),
                Pair("no_client_account_types", true),
                Pair("no_client_locales", true),
                Pair("no_commission_profiles", false),
                Pair("no_commissions", false),
                Pair("no_currencies", false),
                Pair("no_customizable_content", true),
                Pair("no_customizable_content_types", true),
                Pair("no_event_types", true),
                Pair("no_icons", true),
                Pair("no_login_types", true),
                Pair("no_menu_item_locales", true),
                Pair("no_menu_items", false),
                Pair("no_message_types", true),
                Pair("no_operation_types", false),
                Pair("no_processing_areas", true),
                Pair("no_processing_currencies", true),
                Pair("no_processing_payment_sources", true),
                Pair("no_processing_service_areas", true),
                Pair("no_processing_service_cities", true),
                Pair("no_provider_types", false),
                Pair("no_service_locales", true),
                Pair("no_service_properties", true),
                Pair("no_service_property_types", true),
                Pair("no_service_types", false),
                Pair("no_services", false),
                Pair("no_system_parameter_values", true),
                Pair("nopoints", true),
                Pair("raw_form_scenario", false),
                Pair("service_cash_source", false),
                Pair("service_transfer_limit", false),
                Pair("service_type_locale", false),
                Pair("service_with_subservice", false),
                Pair("subscribe_groups", false)
        )

        // This must stay declared after FILTER_PARAMS, because companion properties initialise top
        // to bottom and mapping an uninitialised list would fail. For example, the first two pairs
        // give "all=false&client_group=false", and the remaining pairs follow with the same "&"
        // separator.
        val FILTER_QUERY: String = TextUtils.join("&", FILTER_PARAMS
                .map { "${it.first}=${it.second}" })

    }

}

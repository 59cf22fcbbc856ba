package app.api

import io.reactivex.Single
import com.daltario.android.model.dto.CurrentTaxDto
import com.daltario.android.network.model.MonthsTaxesResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API методы для работы с налоговой информацией
 */
interface TaxApi {

    /**
     * Получение текущей информации о налоге
     * @param clientId ID клиента
     * @param date Период
     * @return Данные о текущем налоге
     */
    @GET("clients/{client}/fns/tax")
    fun getCurrentTax(
        @Path("client") clientId: String,
        @Query("period") date: String
    ): Single<CurrentTaxDto>

    /**
     * Получение списка оплаченных налогов по месяцам
     * @param clientId ID клиента
     * @param maxMonth Максимальный месяц для фильтра
     * @param year Год для фильтра
     * @return MonthsTaxesResponse
     */
    @GET("clients/{client}/fns/incomes")
    fun getMonthsTaxes(
        @Path("client") clientId: String,
        @Query("maxMonth") maxMonth: Int,
        @Query("year") year: Int
    ): Single<MonthsTaxesResponse>

}

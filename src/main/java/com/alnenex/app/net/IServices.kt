/*
 * Declares the HTTP endpoints that NetConfigMsg turns into a client through Net.Builder().create.
 * Each method returns an Observable that carries the raw String response.
 */
package com.alnenex.app.net

import com.twy.network.business.Observable
import com.twy.network.interfaces.GET
import com.twy.network.interfaces.Headers
import com.twy.network.interfaces.POST
import com.twy.network.interfaces.Query

interface IServices {

    @Headers("header1:header1value", "header2:header2value")
    @POST(value = "servlet/GetUser")
    fun getUserPost(@Query(value = "userName", encoded = true) userName: String, @Query(value = "password") password: String): Observable<String>

    @GET
    fun get(): Observable<String>

    @GET(value = "http://tt.mall.example/shop-wx/i/custom_page/getIndexPageData?rt=YOUR_RT_TOKEN&channel=shop")
    fun getIndexPageData(): Observable<String>


}

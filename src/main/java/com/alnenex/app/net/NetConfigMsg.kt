/*
 * Holds the app's server endpoints and builds one shared IServices client. brandListUrl picks one
 * of two brand-list URLs on every read, using a cached boolean flag that defaults to false, which
 * selects the custom list. The service getter builds the client on first access from a Gson-backed
 * ResponseConvertFactory, OkHttpService and the current baseUrl. It returns that same instance on
 * every later access.
 */
package com.alnenex.app.net

import com.google.gson.Gson
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.utils.CacheUtils
import com.twy.network.business.Net

class NetConfigMsg {
    companion object {
        var junAnBrandListUrl = "http://a.vendor.example/download_wifi_device/ibox_publicait/BrandListNew.json"
        var customBrandListUrl="https://store.example/upload/updateNew/public_ait/BrandListNew_Android.json"
        private val test_url="http://203.0.113.10:8080/Upload/"
        private val on_line_url = "http://203.0.113.10:8080/Upload/"
        var baseUrl: String? = on_line_url

        val brandListUrl:String
            get()= if(CacheUtils.getBoolean(BaseApplication.instance,"isJunAnBrandListServer",false)){
                junAnBrandListUrl
            }else{
                customBrandListUrl
            }
        private var serviceInstance: IServices? = null
        val service: IServices
            get() {
                // baseUrl is read only when the client is first built, so changing it afterwards
                // does not affect the cached service.
                if (serviceInstance == null) {
                    serviceInstance = Net.Builder()
                            .setConverterFactory(ResponseConvertFactory(Gson()))
                            .baseUrl(baseUrl)
                            .setHttpService(OkHttpService())
                            .build()
                            .create(IServices::class.java)
                }
                return serviceInstance!!
            }


    }





}

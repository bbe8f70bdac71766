package com.dalleRel.resmigazete.Services;

import com.dalleRel.resmigazete.models.CbDbModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The decree API, relative to CbkActivity.ROOT_URL.
 */
public interface ServiceApi {
    /**
     * The decrees as a JSON list of objects with "icerik" and "link".
     */
    @GET("kararnameler.json")
    Call<List<CbDbModel>> getCbKararname();
}

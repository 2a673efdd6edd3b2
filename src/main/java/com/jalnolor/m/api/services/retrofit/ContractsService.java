/*
 * Declares Retrofit calls that list a provider's flexible contracts, register interest in one
 * contract for a user, and fetch a raw body from a fixed path.
 */
package com.jalnolor.m.api.services.retrofit;

import com.jalnolor.m.contracts.data.ContractAssignmentRequest;
import com.jalnolor.m.contracts.data.ContractShowInterestResponse;
import com.jalnolor.m.contracts.data.ContractsResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ContractsService {

    /**
     * These paths have no leading slash, so Retrofit resolves them against the base URL's path
     * instead of the host root.
     */
    @GET("a6507176-77d1-4fdd-a6b3-5f8fea37baf1")
    Call<ResponseBody> getContractsMock();

    @GET("shift/flexible/contracts/provider/{uid}")
    Call<ContractsResponse> getContracts(@Path("uid") int userId);

    @POST("shift/flexible-contract-assignment/flexible-contract-id/{contractId}/intelypro-user-id/{intelyProUserId}")
    Call<ContractShowInterestResponse> showInterestForContract(@Path("contractId") int contractId, @Path("intelyProUserId") int intelyProUserId, @Body ContractAssignmentRequest contractAssignmentRequest);

}

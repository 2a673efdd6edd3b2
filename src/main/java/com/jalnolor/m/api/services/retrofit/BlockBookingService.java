/*
 * Declares Retrofit calls for block bookings: a paged list of a staff member's blocks, their
 * book-me blocks, one block by id, and a status change. Each method returns an unexecuted Call.
 */
package com.jalnolor.m.api.services.retrofit;

import com.jalnolor.m.blockBooking.data.BlockBookingData;
import com.jalnolor.m.blockBooking.data.BlockBookingRequestData;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BlockBookingService {

    @GET("/shift/block/staff/{uid}")
    Call<BlockBookingData> getBlockStaff(@Path("uid") int userId, @Query("page") int page);

    @GET("/shift/block/staff/{uid}/bookme")
    Call<BlockBookingData> getBookMeBlocks(@Path("uid") String uid);

    /**
     * The status goes in the path, and the chosen shift ids are sent as the request body list.
     */
    @PUT("/shift/block/{bid}/{status}")
    Call<ResponseBody> updateStatus(@Path("bid") int blockId, @Path("status") String status, @Body List<Integer> shiftList);

    @GET("/shift/block/{bid}")
    Call<BlockBookingRequestData> getBlock(@Path("bid") int blockId);
}

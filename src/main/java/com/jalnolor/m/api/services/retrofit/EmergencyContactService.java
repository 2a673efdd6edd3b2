/*
 * Manages a provider's emergency contacts through one resource. Create and update both send the
 * whole EmergencyContact as JSON, listing goes by user id and deletion goes by contact id.
 */
package com.jalnolor.m.api.services.retrofit;

import com.jalnolor.m.api.services.retrofit.data.EmergencyContact;
import com.jalnolor.m.api.services.retrofit.data.EmergencyContactData;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface EmergencyContactService {

    @POST("/provider/emergency-contact")
    Call<ResponseBody> addEmergencyContacts(@Body EmergencyContact emergencyContact);

    @GET("/provider/emergency-contact/user-id/{userId}")
    Call<EmergencyContactData> getEmergencyContacts(@Path("userId") int userId);

    @PUT("/provider/emergency-contact")
    Call<ResponseBody> updateEmergencyContacts(@Body EmergencyContact emergencyContact);

    /**
     * The contact id here is a long, while the user id used for listing is an int.
     */
    @DELETE("/provider/emergency-contact/contact-id/{contactId}")
    Call<ResponseBody> deleteEmergencyContacts(@Path("contactId") long contactId);
}

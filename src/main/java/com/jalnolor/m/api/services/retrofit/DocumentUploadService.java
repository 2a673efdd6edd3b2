/*
 * Uploads a file as a caller-built request body to one endpoint, then records the document's
 * metadata as a separate JSON post to another.
 */
package com.jalnolor.m.api.services.retrofit;

import com.jalnolor.m.api.services.retrofit.data.DocumentDataRequestBody;
import com.jalnolor.m.api.services.retrofit.data.DocumentUploadResponseBody;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DocumentUploadService {
    /**
     * The caller builds the whole body, including any multipart encoding and content type.
     */
    @POST("/isystem/OPS/upload.php")
    Call<DocumentUploadResponseBody> uploadFile(@Body RequestBody data);

    @POST("/document")
    Call<ResponseBody> setDocumentData(@Body DocumentDataRequestBody data);

}

/*
 * Wraps a Retrofit service for emergency contacts: fetch, add, update and delete each enqueue an
 * asynchronous call and report through onSuccess and onFailure function objects. On a transport
 * failure an operation calls itself with retries minus one, so a count of n allows n+1 attempts
 * before the throwable reaches onFailure. Add, update and delete send every HTTP response,
 * whatever its status, through handleResponse, while fetch uses ContactFetchCallback, which
 * reports a non-200 status with a null argument. The $default helpers substitute a default retry
 * count when a mask bit is set.
 */
package com.jalnolor;

import android.content.Context;

import com.jalnolor.m.Tools;
import com.jalnolor.m.api.services.retrofit.EmergencyContactService;
import com.jalnolor.m.api.services.retrofit.data.EmergencyContact;

import java.util.Arrays;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Sends emergency contact requests, retrying calls that fail up to the given number of times.
 */
public final class EmergencyContactRepository {

    /**
     * Needed for building the Retrofit client, reading the stored user id and loading the fallback
     * error string.
     */
    public final Context context;
    public final EmergencyContactService service;

    public EmergencyContactRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The service is created once per repository and shared by all four operations.
        EmergencyContactService serviceTemp = ApiClient.Companion.getRetrofit(context)
                .create(EmergencyContactService.class);
        this.service = serviceTemp;
    }

    // Default-argument entry points: a set bit in mask selects the default retry count.
    public static void addContact$default(EmergencyContactRepository repository, EmergencyContact emergencyContact,
                                          Function1 onSuccess, Function1 onFailure, int retries, int mask, Object marker) {
        // Bit 8 selects the default retries of 0, meaning a single attempt; for example mask 8
        // with retries 5 still passes 0.
        repository.addContact(emergencyContact, onSuccess, onFailure, (mask & 8) != 0 ? 0 : retries);
    }

    public static void deleteContact$default(EmergencyContactRepository repository, long contactId,
                                             Function1 onSuccess, Function1 onFailure, int retries, int mask, Object marker) {
        repository.deleteContact(contactId, onSuccess, onFailure, (mask & 8) != 0 ? 0 : retries);
    }

    public static void fetchContacts$default(EmergencyContactRepository repository,
                                             Function1 onSuccess, Function1 onFailure, int retries, int mask, Object marker) {
        // Fetch defaults to 2 retries, three attempts in all, and checks bit 4 instead of bit 8
        // because retries sits one parameter earlier here.
        repository.fetchContacts(onSuccess, onFailure, (mask & 4) != 0 ? 2 : retries);
    }

    public static void updateContact$default(EmergencyContactRepository repository, EmergencyContact emergencyContact,
                                             Function1 onSuccess, Function1 onFailure, int retries, int mask, Object marker) {
        repository.updateContact(emergencyContact, onSuccess, onFailure, (mask & 8) != 0 ? 0 : retries);
    }

    /**
     * Passes the body to onSuccess on HTTP 200. Otherwise reports the server's "message"
     * from the error body, or a generic message with the status code.
     */
    public final void handleResponse(
            Response response,
            Function1 onSuccess,
            Function1 onFailure) {

        // Only exactly 200 counts as success, so 201 or 204 go down the failure path even though
        // they are successful statuses.
        if (response.code() == 200) {
            onSuccess.invoke(response.body());
            return;
        }

        String message = null;

        try {
            // May be null, in which case message stays null and the fallback text is used.
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                // Reads the whole error body as text; an OkHttp body can be consumed only once, so
                // it is read a single time here.
                String json = errorBody.string();
                if (json != null) {
                    // Text that is not a JSON object makes the JSONObject constructor throw, and
                    // the catch below then leaves message null.
                    message = AppUtilsKt.getStringValueOrNull(new JSONObject(json), "message");
                }
            }
        } catch (Exception ignored) {
            // Fails to parse -> default fallback path.
        }

        // Example: a 404 with an empty or non-JSON body gives the api_request_failed_with_code
        // string formatted with 404.
        if (message == null) {
            String fmt = context.getString(R.string.api_request_failed_with_code);
            Intrinsics.checkNotNullExpressionValue(fmt, "getString(...)");
            // Arrays.copyOf only re-wraps the one-element argument array for the varargs call; the
            // status code is its only value.
            message = String.format(fmt, Arrays.copyOf(new Object[]{response.code()}, 1));
            Intrinsics.checkNotNullExpressionValue(message, "format(this, *args)");
        }

        // Every non-200 outcome arrives as a fresh Throwable with no cause, carrying just the
        // server or fallback message.
        onFailure.invoke(new Throwable(message));
    }

    /* ------------------------------------------------------------------------ */
    /* FETCH CONTACTS                                                         */
    /* ------------------------------------------------------------------------ */
    public final void fetchContacts(
            Function1 onSuccess,
            Function1 onFailure,
            int retries) {

        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "onFailure");

        // The user id comes from preferences with 0 as the fallback, so a missing id still sends a
        // request, for uid 0.
        int uid = Tools.getIntPref(context, PrefKey.UID.getKey(), 0);

        // Passes this repository so ContactFetchCallback can call fetchContacts again after a
        // transport failure.
        service.getEmergencyContacts(uid).enqueue(new ContactFetchCallback(onSuccess, onFailure, retries, this));
    }

    /* ------------------------------------------------------------------------ */
    /* ADD CONTACT                                                            */
    /* ------------------------------------------------------------------------ */
    public final void addContact(
            EmergencyContact emergencyContact,
            Function1 onSuccess,
            Function1 onFailure,
            int retries) {

        Intrinsics.checkNotNullParameter(emergencyContact, "emergencyContact");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "onFailure");

        service.addEmergencyContacts(emergencyContact).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // HTTP error statuses end here without a retry; only onFailure below, meaning no
                // response at all, starts another attempt.
                handleResponse(response, onSuccess, onFailure);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");

                if (retries > 0) {
                    // Recursion builds and enqueues a new call with one fewer retry; at 0 the next
                    // failure is reported to onFailure.
                    addContact(emergencyContact, onSuccess, onFailure, retries - 1);
                } else {
                    onFailure.invoke(t);
                }
            }
        });
    }

    /* ------------------------------------------------------------------------ */
    /* UPDATE CONTACT                                                         */
    /* ------------------------------------------------------------------------ */
    public final void updateContact(
            EmergencyContact emergencyContact,
            Function1 onSuccess,
            Function1 onFailure,
            int retries) {

        Intrinsics.checkNotNullParameter(emergencyContact, "emergencyContact");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "onFailure");

        service.updateEmergencyContacts(emergencyContact).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                handleResponse(response, onSuccess, onFailure);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");

                if (retries > 0) {
                    // Same countdown as addContact: retries 1 means one more attempt before
                    // onFailure receives the throwable.
                    updateContact(emergencyContact, onSuccess, onFailure, retries - 1);
                } else {
                    onFailure.invoke(t);
                }
            }
        });
    }

    /* ------------------------------------------------------------------------ */
    /* DELETE CONTACT                                                         */
    /* ------------------------------------------------------------------------ */
    public final void deleteContact(
            long contactId,
            Function1 onSuccess,
            Function1 onFailure,
            int retries) {

        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "onFailure");

        // contactId is a primitive long, so unlike the other operations there is no argument here
        // to null-check.
        service.deleteEmergencyContacts(contactId).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                handleResponse(response, onSuccess, onFailure);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");

                if (retries > 0) {
                    // Each retry deletes the same contactId again with retries minus one until the
                    // count reaches zero.
                    deleteContact(contactId, onSuccess, onFailure, retries - 1);
                } else {
                    onFailure.invoke(t);
                }
            }
        });
    }
}

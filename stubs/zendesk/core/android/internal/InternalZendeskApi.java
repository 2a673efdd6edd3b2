// Stand-in for Zendesk's @InternalZendeskApi marker (the Zendesk SDK is not served).
package zendesk.core.android.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface InternalZendeskApi {
}

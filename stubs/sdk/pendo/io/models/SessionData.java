// Stand-in for Pendo's SessionData model.
package sdk.pendo.io.models;

public class SessionData {
}

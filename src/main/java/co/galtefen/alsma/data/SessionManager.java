/*
 * Holds session state in a singleton reached through static methods: session, instance and seance
 * ids, the context key and the current context are loaded from Preferences at construction and
 * written back on each save, while networks are delegated to a NetworksManager. initialize must
 * run before most static methods, since they dereference the instance it creates. Most setters end
 * with syncFields, which recopies every public static field from the instance and Preferences.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.response.ContextModelResponse;
import co.galtefen.alsma.data.utils.Preferences;

import com.google.gson.JsonElement;

/**
 * Session manager.
 */
public class SessionManager
{
    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_INSTANCE_ID = "instance_id";
    private static final String KEY_CURRENT_CONTEXT = "current_context";
    private static final String KEY_SEANCE_ID = "seance_id";
    private static final String KEY_CONTEXT_KEY = "context_key";
    private static final String KEY_PERSONA_ID = "persona_id";
    private static final String KEY_USER_ID = "user_id";

    private static SessionManager sInstance;

    private String mSessionId;
    private String mInstanceId;
    private String mSeanceId;
    private ContextModelResponse mCurrentContext;
    private NetworksManager mNetworksManager;
    private String mContextKey;

    /**
     * Copies of the current values for Kotlin callers that import them as properties
     * (SessionManager.sessionId etc.); updated by every setter through syncFields.
     */
    public static String sessionId;
    public static String instanceId;
    public static String seanceId;
    public static String contextKey;
    public static String currentNetworkId;
    /**
     * The saved persona id, 0 until one is saved.
     */
    public static long personId;

    public static void initialize() {
        sInstance = new SessionManager();
        // Copies the freshly loaded values into the public static fields so they are valid from
        // startup, not only after the first save.
        syncFields();
    }

    private static void syncFields() {
        SessionManager instance = getInstance();
        sessionId = instance.mSessionId;
        instanceId = instance.mInstanceId;
        seanceId = instance.mSeanceId;
        contextKey = instance.mContextKey;
        // This is null unless a network is stacked above the default, since getCurrentNetwork
        // returns a top entry only when more than one is stored.
        currentNetworkId = getCurrentNetworkId();
        Long savedPersonId = getPersonId();
        // A null persona id from Preferences is stored as 0 in the primitive field.
        personId = savedPersonId == null ? 0 : savedPersonId;
    }

    private static SessionManager getInstance() {
        // Returns null before initialize has run, so the static accessors that use it would throw
        // NullPointerException then.
        return sInstance;
    }

    private SessionManager()
    {
        mSessionId = Preferences.getString(KEY_SESSION_ID);
        mInstanceId = Preferences.getString(KEY_INSTANCE_ID);
        mCurrentContext = Preferences.getObject(KEY_CURRENT_CONTEXT, ContextModelResponse.class);
        mSeanceId = Preferences.getString(KEY_SEANCE_ID);
        mContextKey = Preferences.getString(KEY_CONTEXT_KEY);

        // Constructing NetworksManager runs its stored-format check and loads the saved network
        // list.
        mNetworksManager = new NetworksManager();
    }

    public static String getSessionId()
    {
        return getInstance().mSessionId;
    }

    public static String getInstanceId()
    {
        return getInstance().mInstanceId;
    }

    public static void saveSessionId(String sessionId)
    {
        getInstance().mSessionId = sessionId;
        Preferences.saveString(KEY_SESSION_ID, sessionId);
        syncFields();
    }

    public static void saveContextKey(String contextKey)
    {
        // A null key is ignored so the stored key survives; clearContextKey is the way to erase
        // it. The sync still runs either way.
        if (contextKey != null)
        {
            getInstance().mContextKey = contextKey;
            Preferences.saveString(KEY_CONTEXT_KEY, contextKey);
        }
        syncFields();
    }

    public static void clearContextKey()
    {
        getInstance().mContextKey = null;
        Preferences.saveString(KEY_CONTEXT_KEY, null);
        syncFields();
    }

    public static void saveInstanceId(String instanceId)
    {
        getInstance().mInstanceId = instanceId;
        Preferences.saveString(KEY_INSTANCE_ID, instanceId);
        syncFields();
    }

    public static void saveCurrentContext(ContextModelResponse context)
    {
        // No public static mirror exists for the context, so this setter skips syncFields.
        getInstance().mCurrentContext = context;
        Preferences.saveObject(KEY_CURRENT_CONTEXT, context);
    }

    public static void setCurrentSeanceId(String seanceId)
    {
        getInstance().mSeanceId = seanceId;
        Preferences.saveString(KEY_SEANCE_ID, seanceId);
        syncFields();
    }

    public static void addNetworkToStack(SynergyNetwork synergyNetwork)
    {
        getInstance().mNetworksManager.addNetwork(synergyNetwork.getNetworkName(), synergyNetwork.getNetworkId());
        syncFields();
    }

    public static void addNetworkToStack(String networkName, String networkId)
    {
        getInstance().mNetworksManager.addNetwork(networkName, networkId);
        syncFields();
    }

    public static void updateCurrentNetwork(SynergyNetwork network)
    {
        getInstance().mNetworksManager.updateCurrentNetwork(network);
        syncFields();
    }

    public static String getCurrentNetworkId()
    {
        SynergyNetwork current = getInstance().mNetworksManager.getCurrentNetwork();
        return current == null ? null : current.getNetworkId();
    }

    public static SynergyNetwork getDefaultNetwork()
    {
        return getInstance().mNetworksManager.getDefaultNetwork();
    }

    public static SynergyNetwork getCurrentNetwork()
    {
        return getInstance().mNetworksManager.getCurrentNetwork();
    }

    public static void popLastNetwork()
    {
        getInstance().mNetworksManager.popLastNetwork();
        syncFields();
    }

    public static void clearNetworksStack()
    {
        getInstance().mNetworksManager.clear();
        syncFields();
    }

    public static String getDefaultNetworkId()
    {
        return getInstance().mNetworksManager.getDefaultNetworkId();
    }

    public static String getSeanceId()
    {
        return getInstance().mSeanceId;
    }

    public static String getContextKey()
    {
        return getInstance().mContextKey;
    }

    public static ContextModelResponse getCurrentContext()
    {
        return getInstance().mCurrentContext;
    }

    public static void saveUserId(long userId)
    {
        // Only persisted: no field here caches the user id, and nothing in this class reads it
        // back.
        Preferences.saveLong(KEY_USER_ID, userId);
    }

    public static void savePersonaId(long personaId)
    {
        Preferences.saveLong(KEY_PERSONA_ID, personaId);
        // Updates the mirror directly instead of through syncFields, leaving the other mirrors as
        // they were.
        personId = personaId;
    }

    public static Long getPersonId() {
        // Reads Preferences on each call rather than a cached field; the result is boxed, and
        // syncFields treats null as no saved persona.
        return Preferences.getLong(KEY_PERSONA_ID);
    }

    /**
     * This overload stores the numeric id through saveInstanceId(String), as a string under the
     * same key, and updates the cached mInstanceId. A non-numeric string is logged
     * and nothing is saved; other types are ignored.
     */
    public static void saveInstanceId(Object instanceId) {
        // Overload resolution picks this method only when the argument's static type is not
        // String; round-tripping through Long.parseLong normalises the digits, so "007" is saved
        // as "7".
        if (instanceId instanceof String) {
            try {
                saveInstanceId(String.valueOf(Long.parseLong((String) instanceId)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        else if (instanceId instanceof Long) {
            saveInstanceId(String.valueOf((Long) instanceId));
        }
    }


    /**
     * Keeps the latest update time marks a response carried for the buttons and for the data;
     * a response without them leaves the previous marks in place.
     */
    public static void parseUpdateTimeMarks(JsonElement buttons, JsonElement dataTimes) {
        SessionManager manager = getInstance();
        // A JSON null counts as absent, the same as a Java null.
        if (buttons != null && !buttons.isJsonNull()) {
            manager.mButtonsUpdateTimes = buttons;
        }
        if (dataTimes != null && !dataTimes.isJsonNull()) {
            manager.mDataUpdateTimes = dataTimes;
        }
    }

    /**
     * Kept only in memory: neither mark is written to Preferences, so both start null after each
     * initialize.
     */
    private JsonElement mButtonsUpdateTimes;
    private JsonElement mDataUpdateTimes;
}

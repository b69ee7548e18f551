/*
 * Carries the body of a request for views by context, assembled through Builder: at most one
 * context entry, a session id and a seance id, plus a context key read from SessionManager when
 * the request object is created, not when the builder is. Getters return null for anything the
 * builder was never given.
 */
package co.galtefen.alsma.data.request.models;

import co.galtefen.alsma.data.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class GetViewsByContextRequest {
    private List<ContextModelRequest> contexts;
    private String session_id;
    private String seance_id;

    // Always sent with the request
    private String context_key = SessionManager.getContextKey();

    protected GetViewsByContextRequest(Builder builder) {
        this.contexts = builder.mContext;
        this.session_id = builder.mSessionId;
        this.seance_id = builder.mSeanceId;
    }

    public List<ContextModelRequest> getContext() {
        return contexts;
    }

    public String getSessionId() {
        return session_id;
    }

    public String getSeanceId() {
        return seance_id;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String mSessionId;
        private String mSeanceId;
        private List<ContextModelRequest> mContext;

        protected Builder() {
        }

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public Builder setSeanceId(String seanceId) {
            mSeanceId = seanceId;
            return this;
        }

        /**
         * Each call clears the list first, so the request holds only the context from the last
         * call; a new ContextModelRequest is filled from the argument through assign and added,
         * rather than the argument itself.
         */
        public Builder setContext(ContextModelRequest context) {
            if (mContext == null)
                mContext = new ArrayList<>(1);
            mContext.clear();

            ContextModelRequest contextRequest = new ContextModelRequest();
            contextRequest.assign(context);
            mContext.add(contextRequest);
            return this;
        }

        public GetViewsByContextRequest build() {
            return new GetViewsByContextRequest(this);
        }
    }

}

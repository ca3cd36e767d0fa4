package com.salesforce.android.service.common.fetchsave.requests;

/**
 * Common configuration for fetch and save requests.
 */
public abstract class BaseRequest {

    /**
     * Values are copied from the builder at construction, so later builder changes do not affect
     * this request.
     */
    private final boolean writeToLocal;
    private final boolean readFromLocal;
    private final boolean forceRemote;

    protected BaseRequest(Builder builder) {
        this.writeToLocal = builder.getWriteToLocal();
        this.readFromLocal = builder.getReadFromLocal();
        this.forceRemote = builder.getForceRemote();
    }

    /**
     * Should the result from a remote call be saved to local storage.
     *
     * @return true if should save to Local storage.
     */
    public boolean getWriteToLocal() {
        return writeToLocal;
    }

    /**
     * Should an attempt to retrieve the object from local storage first.
     *
     * @return true to retrieve from local storage first.
     */
    public boolean getReadFromLocal() {
        return readFromLocal;
    }

    /**
     * Should at attempt to retrieve the object from remote storage first.
     *
     * @return true if you should retrieve from Remote first.
     */
    public boolean getForceRemote() {
        return forceRemote;
    }

    /**
     * Defaults: read local true, write local true, force remote false. The self-typed parameter
     * lets chained setters return the subclass builder.
     */
    public abstract static class Builder<T extends Builder<T>> {
        private boolean readFromLocal = true;
        private boolean forceRemote = false;
        private boolean writeToLocal = true;

        /**
         * Should the result from a remote call be saved to local storage.
         */
        public T setWriteToLocal(boolean writeToLocal) {
            this.writeToLocal = writeToLocal;
            // Returns the subclass builder so calls can be chained without casts.
            return self();
        }

        /**
         * Weather or not to save to local on a successful Remote Execution
         *
         * @return Save local
         */
        public boolean getWriteToLocal() {
            return writeToLocal;
        }

        /**
         * Should an attempt to retrieve the object from local storage first.
         */
        public T setReadFromLocal(boolean readFromLocal) {
            this.readFromLocal = readFromLocal;
            return self();
        }

        /**
         * Gets the notion of whether or not to attempt to get this from local first
         *
         * @return Should attempt to get local copy
         */
        public boolean getReadFromLocal() {
            return readFromLocal;
        }

        /**
         * Should at attempt to retrieve the object from remote storage first.
         */
        public T setForceRemote(boolean forceRemote) {
            this.forceRemote = forceRemote;
            return self();
        }

        /**
         * Gets the notion of whether or not to retrieve this from remote first
         *
         * @return Should retrieve from remote first
         */
        public boolean getForceRemote() {
            return forceRemote;
        }

        /**
         * Self reference with the correct generics
         */
        protected abstract T self();
    }
}

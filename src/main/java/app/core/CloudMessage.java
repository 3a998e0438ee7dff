package app.core;

public final class CloudMessage {

    /** Events reported for a message. */
    public enum MessageEvent implements StatusCodeSource {
        /** Message Event unknown */
        UNKNOWN_EVENT(0),

        /** Message was delivered */
        MESSAGE_DELIVERED(1),

        /** Message was opened */
        MESSAGE_OPEN(2);

        public final int code;

        private MessageEvent(int code) {
            this.code = code;
        }

        @Override
        public int getStatusCode() {
            return code;
        }
    }

    /** Message types. */
    public enum MessageType implements StatusCodeSource {
        /** Type unknown / not set */
        UNKNOWN(0),

        /** Data message */
        DATA_MESSAGE(1),

        /** Message to a topic */
        TOPIC(2),

        /** Display notification */
        DISPLAY_NOTIFICATION(3);

        public final int code;

        private MessageType(int code) {
            this.code = code;
        }

        @Override
        public int getStatusCode() {
            return code;
        }
    }

    /** Target OS for message */
    public enum TargetOs implements StatusCodeSource {
        /** Target OS is unknown */
        UNKNOWN_OS(0),
        /** Target OS is Android */
        ANDROID(1),
        /** Target OS is iOS */
        IOS(2),
        /** Target OS is web */
        WEB(3);

        public final int code;

        private TargetOs(int code) {
            this.code = code;
        }

        @Override
        public int getStatusCode() {
            return code;
        }
    }

    public static final int DEFAULT_FLAGS = 0;


    public final long sentTime;

    public final String messageId;

    public final String to;

    public final MessageType messageType;

    public final TargetOs targetOs;

    public final String packageName;

    public final String collapseKey;

    public final int priority;

    public final int ttl;

    public final String rawData;

    public final long receivedTime;

    public final MessageEvent event;

    public final String data;

    public final long timestamp;

    public final String from;


    /** Builder for a CloudMessage. */
    public static final class MessageBuilder {

        public long sentTime;

        public String messageId;

        public String to;

        public MessageType messageType;

        public TargetOs targetOs;

        public String packageName;

        public String collapseKey;

        public int ttl;

        public String rawData;

        public MessageEvent event;

        public String data;

        public String from;

        public MessageBuilder() {
            this.sentTime = 0;
            this.messageId = "";
            this.to = "";
            this.messageType = MessageType.UNKNOWN;
            this.targetOs = TargetOs.UNKNOWN_OS;
            this.packageName = "";
            this.collapseKey = "";
            this.ttl = 0;
            this.rawData = "";
            this.event = MessageEvent.UNKNOWN_EVENT;
            this.data = "";
            this.from = "";
        }

        /** Build a CloudMessage using the parameters from this builder. */
        public CloudMessage build() {
            return new CloudMessage(
                    sentTime,
                    messageId,
                    to,
                    messageType,
                    targetOs,
                    packageName,
                    collapseKey,
                    0,
                    ttl,
                    rawData,
                    0L,
                    event,
                    data,
                    0L,
                    from);
        }
    }

    public CloudMessage(
            long sentTime,
            String messageId,
            String to,
            MessageType messageType,
            TargetOs targetOs,
            String packageName,
            String collapseKey,
            int priority,
            int ttl,
            String rawData,
            long receivedTime,
            MessageEvent event,
            String data,
            long timestamp,
            String from) {
        this.sentTime = sentTime;
        this.messageId = messageId;
        this.to = to;
        this.messageType = messageType;
        this.targetOs = targetOs;
        this.packageName = packageName;
        this.collapseKey = collapseKey;
        this.priority = priority;
        this.ttl = ttl;
        this.rawData = rawData;
        this.receivedTime = receivedTime;
        this.event = event;
        this.data = data;
        this.timestamp = timestamp;
        this.from = from;
    }

    static {
        new MessageBuilder().build();
    }
}

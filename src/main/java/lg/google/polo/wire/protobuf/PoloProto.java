package lg.google.polo.wire.protobuf;

import androidx.annotation.Keep;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

@Keep
public final class PoloProto {
    private PoloProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    @Keep
    public static final class PairingRequest extends GeneratedMessageLite<PairingRequest, PairingRequest.Builder> implements MessageLiteOrBuilder {
        public static final int CLIENT_NAME_FIELD_NUMBER = 2;
        private static final PairingRequest DEFAULT_INSTANCE = new PairingRequest();
        private static volatile Parser<PairingRequest> PARSER = null;
        public static final int SERVICE_NAME_FIELD_NUMBER = 1;
        private int bitField0_;
        private String clientName_ = "";
        private byte memoizedIsInitialized = (byte) 2;
        private String serviceName_ = "";

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<PairingRequest, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(PairingRequest.DEFAULT_INSTANCE);
            }

            public Builder clearClientName() {
                copyOnWrite();
                this.instance.clearClientName();
                return this;
            }

            public Builder clearServiceName() {
                copyOnWrite();
                this.instance.clearServiceName();
                return this;
            }

            public String getClientName() {
                return this.instance.getClientName();
            }

            public ByteString getClientNameBytes() {
                return this.instance.getClientNameBytes();
            }

            public String getServiceName() {
                return this.instance.getServiceName();
            }

            public ByteString getServiceNameBytes() {
                return this.instance.getServiceNameBytes();
            }

            public boolean hasClientName() {
                return this.instance.hasClientName();
            }

            public boolean hasServiceName() {
                return this.instance.hasServiceName();
            }

            public Builder setClientName(String value) {
                copyOnWrite();
                this.instance.setClientName(value);
                return this;
            }

            public Builder setClientNameBytes(ByteString value) {
                copyOnWrite();
                this.instance.setClientNameBytes(value);
                return this;
            }

            public Builder setServiceName(String value) {
                copyOnWrite();
                this.instance.setServiceName(value);
                return this;
            }

            public Builder setServiceNameBytes(ByteString value) {
                copyOnWrite();
                this.instance.setServiceNameBytes(value);
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(PairingRequest.class, DEFAULT_INSTANCE);
        }

        private PairingRequest() {
        }

        public static PairingRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(PairingRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static PairingRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PairingRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PairingRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PairingRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PairingRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PairingRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PairingRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PairingRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PairingRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PairingRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PairingRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PairingRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<PairingRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public void clearClientName() {
            this.bitField0_ &= -3;
            this.clientName_ = getDefaultInstance().getClientName();
        }

        public void clearServiceName() {
            this.bitField0_ &= -2;
            this.serviceName_ = getDefaultInstance().getServiceName();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PairingRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\u0001\u0001\u1508\0\u0002\u1008\u0001", new Object[]{"bitField0_", "serviceName_", "clientName_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<PairingRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (PairingRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return this.memoizedIsInitialized;
                case SET_MEMOIZED_IS_INITIALIZED:
                    this.memoizedIsInitialized = arg0 != null ? (byte) 1 : (byte) 0;
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public String getClientName() {
            return this.clientName_;
        }

        public ByteString getClientNameBytes() {
            return ByteString.copyFromUtf8(this.clientName_);
        }

        public String getServiceName() {
            return this.serviceName_;
        }

        public ByteString getServiceNameBytes() {
            return ByteString.copyFromUtf8(this.serviceName_);
        }

        public boolean hasClientName() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasServiceName() {
            return (this.bitField0_ & 1) != 0;
        }

        public void setClientName(String value) {
            value.getClass();
            this.bitField0_ |= 2;
            this.clientName_ = value;
        }

        public void setClientNameBytes(ByteString value) {
            this.clientName_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        public void setServiceName(String value) {
            value.getClass();
            this.bitField0_ |= 1;
            this.serviceName_ = value;
        }

        public void setServiceNameBytes(ByteString value) {
            this.serviceName_ = value.toStringUtf8();
            this.bitField0_ |= 1;
        }
    }

    @Keep
    public static final class PairingRequestAck extends GeneratedMessageLite<PairingRequestAck, PairingRequestAck.Builder> implements MessageLiteOrBuilder {
        private static final PairingRequestAck DEFAULT_INSTANCE = new PairingRequestAck();
        private static volatile Parser<PairingRequestAck> PARSER = null;
        public static final int SERVER_NAME_FIELD_NUMBER = 1;
        private int bitField0_;
        private String serverName_ = "";

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<PairingRequestAck, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(PairingRequestAck.DEFAULT_INSTANCE);
            }

            public Builder clearServerName() {
                copyOnWrite();
                this.instance.clearServerName();
                return this;
            }

            public String getServerName() {
                return this.instance.getServerName();
            }

            public ByteString getServerNameBytes() {
                return this.instance.getServerNameBytes();
            }

            public boolean hasServerName() {
                return this.instance.hasServerName();
            }

            public Builder setServerName(String value) {
                copyOnWrite();
                this.instance.setServerName(value);
                return this;
            }

            public Builder setServerNameBytes(ByteString value) {
                copyOnWrite();
                this.instance.setServerNameBytes(value);
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(PairingRequestAck.class, DEFAULT_INSTANCE);
        }

        private PairingRequestAck() {
        }

        public static PairingRequestAck getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(PairingRequestAck prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static PairingRequestAck parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PairingRequestAck parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PairingRequestAck parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PairingRequestAck parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PairingRequestAck parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PairingRequestAck parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PairingRequestAck parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PairingRequestAck parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PairingRequestAck parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PairingRequestAck parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PairingRequestAck parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PairingRequestAck parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<PairingRequestAck> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public void clearServerName() {
            this.bitField0_ &= -2;
            this.serverName_ = getDefaultInstance().getServerName();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PairingRequestAck();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1008\0", new Object[]{"bitField0_", "serverName_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<PairingRequestAck> parser = PARSER;
                    if (parser == null) {
                        synchronized (PairingRequestAck.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public String getServerName() {
            return this.serverName_;
        }

        public ByteString getServerNameBytes() {
            return ByteString.copyFromUtf8(this.serverName_);
        }

        public boolean hasServerName() {
            return (this.bitField0_ & 1) != 0;
        }

        public void setServerName(String value) {
            value.getClass();
            this.bitField0_ |= 1;
            this.serverName_ = value;
        }

        public void setServerNameBytes(ByteString value) {
            this.serverName_ = value.toStringUtf8();
            this.bitField0_ |= 1;
        }
    }

    @Keep
    public static final class Options extends GeneratedMessageLite<Options, Options.Builder> implements MessageLiteOrBuilder {
        private static final Options DEFAULT_INSTANCE = new Options();
        public static final int INPUT_ENCODINGS_FIELD_NUMBER = 1;
        public static final int OUTPUT_ENCODINGS_FIELD_NUMBER = 2;
        private static volatile Parser<Options> PARSER = null;
        public static final int PREFERRED_ROLE_FIELD_NUMBER = 3;
        private int bitField0_;
        private byte memoizedIsInitialized = (byte) 2;
        private int preferredRole_;
        private Internal.ProtobufList<Encoding> inputEncodings_ = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<Encoding> outputEncodings_ = GeneratedMessageLite.emptyProtobufList();

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<Options, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(Options.DEFAULT_INSTANCE);
            }

            public Builder addAllInputEncodings(Iterable<? extends Encoding> values) {
                copyOnWrite();
                ((Options) this.instance).addAllInputEncodings(values);
                return this;
            }

            public Builder addAllOutputEncodings(Iterable<? extends Encoding> values) {
                copyOnWrite();
                ((Options) this.instance).addAllOutputEncodings(values);
                return this;
            }

            public Builder addInputEncodings(int index, Encoding.Builder builderForValue) {
                copyOnWrite();
                this.instance.addInputEncodings(index, builderForValue.build());
                return this;
            }

            public Builder addInputEncodings(int index, Encoding value) {
                copyOnWrite();
                this.instance.addInputEncodings(index, value);
                return this;
            }

            public Builder addInputEncodings(Encoding.Builder builderForValue) {
                copyOnWrite();
                this.instance.addInputEncodings(builderForValue.build());
                return this;
            }

            public Builder addInputEncodings(Encoding value) {
                copyOnWrite();
                this.instance.addInputEncodings(value);
                return this;
            }

            public Builder addOutputEncodings(int index, Encoding.Builder builderForValue) {
                copyOnWrite();
                this.instance.addOutputEncodings(index, builderForValue.build());
                return this;
            }

            public Builder addOutputEncodings(int index, Encoding value) {
                copyOnWrite();
                this.instance.addOutputEncodings(index, value);
                return this;
            }

            public Builder addOutputEncodings(Encoding.Builder builderForValue) {
                copyOnWrite();
                this.instance.addOutputEncodings(builderForValue.build());
                return this;
            }

            public Builder addOutputEncodings(Encoding value) {
                copyOnWrite();
                this.instance.addOutputEncodings(value);
                return this;
            }

            public Builder clearInputEncodings() {
                copyOnWrite();
                this.instance.clearInputEncodings();
                return this;
            }

            public Builder clearOutputEncodings() {
                copyOnWrite();
                this.instance.clearOutputEncodings();
                return this;
            }

            public Builder clearPreferredRole() {
                copyOnWrite();
                this.instance.clearPreferredRole();
                return this;
            }

            public Encoding getInputEncodings(int index) {
                return this.instance.getInputEncodings(index);
            }

            public int getInputEncodingsCount() {
                return this.instance.getInputEncodingsCount();
            }

            public List<Encoding> getInputEncodingsList() {
                return Collections.unmodifiableList(((Options) this.instance).getInputEncodingsList());
            }

            public Encoding getOutputEncodings(int index) {
                return this.instance.getOutputEncodings(index);
            }

            public int getOutputEncodingsCount() {
                return this.instance.getOutputEncodingsCount();
            }

            public List<Encoding> getOutputEncodingsList() {
                return Collections.unmodifiableList(((Options) this.instance).getOutputEncodingsList());
            }

            public int getPreferredRole() {
                return this.instance.getPreferredRole();
            }

            public boolean hasPreferredRole() {
                return this.instance.hasPreferredRole();
            }

            public Builder removeInputEncodings(int index) {
                copyOnWrite();
                this.instance.removeInputEncodings(index);
                return this;
            }

            public Builder removeOutputEncodings(int index) {
                copyOnWrite();
                this.instance.removeOutputEncodings(index);
                return this;
            }

            public Builder setInputEncodings(int index, Encoding.Builder builderForValue) {
                copyOnWrite();
                this.instance.setInputEncodings(index, builderForValue.build());
                return this;
            }

            public Builder setInputEncodings(int index, Encoding value) {
                copyOnWrite();
                this.instance.setInputEncodings(index, value);
                return this;
            }

            public Builder setOutputEncodings(int index, Encoding.Builder builderForValue) {
                copyOnWrite();
                this.instance.setOutputEncodings(index, builderForValue.build());
                return this;
            }

            public Builder setOutputEncodings(int index, Encoding value) {
                copyOnWrite();
                this.instance.setOutputEncodings(index, value);
                return this;
            }

            public Builder setPreferredRole(int value) {
                copyOnWrite();
                this.instance.setPreferredRole(value);
                return this;
            }
        }

        @Keep
        public static final class Encoding extends GeneratedMessageLite<Encoding, Encoding.Builder> implements EncodingOrBuilder {
            private static final Encoding DEFAULT_INSTANCE = new Encoding();
            private static volatile Parser<Encoding> PARSER = null;
            public static final int SYMBOL_LENGTH_FIELD_NUMBER = 2;
            public static final int TYPE_FIELD_NUMBER = 1;
            private int bitField0_;
            private byte memoizedIsInitialized = (byte) 2;
            private int symbolLength_;
            private int type_;

            @Keep
            public static final class Builder extends GeneratedMessageLite.Builder<Encoding, Builder> implements EncodingOrBuilder {
                private Builder() {
                    super(Encoding.DEFAULT_INSTANCE);
                }

                public Builder clearSymbolLength() {
                    copyOnWrite();
                    this.instance.clearSymbolLength();
                    return this;
                }

                public Builder clearType() {
                    copyOnWrite();
                    this.instance.clearType();
                    return this;
                }

                public int getSymbolLength() {
                    return this.instance.getSymbolLength();
                }

                public int getType() {
                    return this.instance.getType();
                }

                public boolean hasSymbolLength() {
                    return this.instance.hasSymbolLength();
                }

                public boolean hasType() {
                    return this.instance.hasType();
                }

                public Builder setSymbolLength(int value) {
                    copyOnWrite();
                    this.instance.setSymbolLength(value);
                    return this;
                }

                public Builder setType(int value) {
                    copyOnWrite();
                    this.instance.setType(value);
                    return this;
                }
            }

            public enum EncodingType implements Internal.EnumLite {
                ENCODING_TYPE_UNKNOWN(0),
                ENCODING_TYPE_ALPHANUMERIC(1),
                ENCODING_TYPE_NUMERIC(2),
                ENCODING_TYPE_HEXADECIMAL(3),
                ENCODING_TYPE_QRCODE(4);

                private final int number;

                static {
                    new Internal.EnumLiteMap<EncodingType>() {
                        @Override
                        public EncodingType findValueByNumber(int number) {
                            return EncodingType.forNumber(number);
                        }
                    };
                }

                private EncodingType(int value) {
                    this.number = value;
                }

                public static EncodingType forNumber(int value) {
                    if (value == 0) {
                        return ENCODING_TYPE_UNKNOWN;
                    }
                    if (value == 1) {
                        return ENCODING_TYPE_ALPHANUMERIC;
                    }
                    if (value == 2) {
                        return ENCODING_TYPE_NUMERIC;
                    }
                    if (value == 3) {
                        return ENCODING_TYPE_HEXADECIMAL;
                    }
                    return value != 4 ? null : ENCODING_TYPE_QRCODE;
                }

                @Override
                public final int getNumber() {
                    return this.number;
                }

                @Keep
                private static final class EncodingTypeVerifier implements Internal.EnumVerifier {
                    static final Internal.EnumVerifier INSTANCE = new EncodingTypeVerifier();

                    @Override
                    public boolean isInRange(int number) {
                        return EncodingType.forNumber(number) != null;
                    }
                }
            }

            static {
                GeneratedMessageLite.registerDefaultInstance(Encoding.class, DEFAULT_INSTANCE);
            }

            private Encoding() {
            }

            public static Encoding getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(Encoding prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static Encoding parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static Encoding parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Encoding parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Encoding parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Encoding parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static Encoding parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Encoding parseFrom(InputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static Encoding parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Encoding parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Encoding parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Encoding parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Encoding parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Parser<Encoding> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            public void clearSymbolLength() {
                this.bitField0_ &= -3;
                this.symbolLength_ = 0;
            }

            public void clearType() {
                this.bitField0_ &= -2;
                this.type_ = 0;
            }

            @Override
            protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Encoding();
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO:
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\u0002\u0001\u150b\0\u0002\u150b\u0001", new Object[]{"bitField0_", "type_", "symbolLength_"});
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<Encoding> parser = PARSER;
                        if (parser == null) {
                            synchronized (Encoding.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    case GET_MEMOIZED_IS_INITIALIZED:
                        return this.memoizedIsInitialized;
                    case SET_MEMOIZED_IS_INITIALIZED:
                        this.memoizedIsInitialized = arg0 != null ? (byte) 1 : (byte) 0;
                        return null;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public int getSymbolLength() {
                return this.symbolLength_;
            }

            public int getType() {
                return this.type_;
            }

            public boolean hasSymbolLength() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean hasType() {
                return (this.bitField0_ & 1) != 0;
            }

            public void setSymbolLength(int value) {
                this.bitField0_ |= 2;
                this.symbolLength_ = value;
            }

            public void setType(int value) {
                this.bitField0_ |= 1;
                this.type_ = value;
            }
        }

        public interface EncodingOrBuilder extends MessageLiteOrBuilder {
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(Options.class, DEFAULT_INSTANCE);
        }

        private Options() {
        }

        public void addAllInputEncodings(Iterable<? extends Encoding> values) {
            ensureInputEncodingsIsMutable();
            AbstractMessageLite.addAll(values, this.inputEncodings_);
        }

        public void addAllOutputEncodings(Iterable<? extends Encoding> values) {
            ensureOutputEncodingsIsMutable();
            AbstractMessageLite.addAll(values, this.outputEncodings_);
        }

        public void addInputEncodings(int index, Encoding value) {
            value.getClass();
            ensureInputEncodingsIsMutable();
            this.inputEncodings_.add(index, value);
        }

        public void addInputEncodings(Encoding value) {
            value.getClass();
            ensureInputEncodingsIsMutable();
            this.inputEncodings_.add(value);
        }

        public void addOutputEncodings(int index, Encoding value) {
            value.getClass();
            ensureOutputEncodingsIsMutable();
            this.outputEncodings_.add(index, value);
        }

        public void addOutputEncodings(Encoding value) {
            value.getClass();
            ensureOutputEncodingsIsMutable();
            this.outputEncodings_.add(value);
        }

        public void clearInputEncodings() {
            this.inputEncodings_ = GeneratedMessageLite.emptyProtobufList();
        }

        public void clearOutputEncodings() {
            this.outputEncodings_ = GeneratedMessageLite.emptyProtobufList();
        }

        public void clearPreferredRole() {
            this.bitField0_ &= -2;
            this.preferredRole_ = 0;
        }

        private void ensureInputEncodingsIsMutable() {
            Internal.ProtobufList<Encoding> tmp = this.inputEncodings_;
            if (!tmp.isModifiable()) {
                this.inputEncodings_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void ensureOutputEncodingsIsMutable() {
            Internal.ProtobufList<Encoding> tmp = this.outputEncodings_;
            if (!tmp.isModifiable()) {
                this.outputEncodings_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        public static Options getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Options prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Options parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Options parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Options parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Options parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Options parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Options parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Options parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Options parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Options parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Options parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Options parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Options parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<Options> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public void removeInputEncodings(int index) {
            ensureInputEncodingsIsMutable();
            this.inputEncodings_.remove(index);
        }

        public void removeOutputEncodings(int index) {
            ensureOutputEncodingsIsMutable();
            this.outputEncodings_.remove(index);
        }

        public void setInputEncodings(int index, Encoding value) {
            value.getClass();
            ensureInputEncodingsIsMutable();
            this.inputEncodings_.set(index, value);
        }

        public void setOutputEncodings(int index, Encoding value) {
            value.getClass();
            ensureOutputEncodingsIsMutable();
            this.outputEncodings_.set(index, value);
        }

        public void setPreferredRole(int value) {
            this.bitField0_ |= 1;
            this.preferredRole_ = value;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Options();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\u0002\u0002\u0001\u041b\u0002\u041b\u0003\u100b\0", new Object[]{"bitField0_", "inputEncodings_", Encoding.class, "outputEncodings_", Encoding.class, "preferredRole_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Options> parser = PARSER;
                    if (parser == null) {
                        synchronized (Options.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return this.memoizedIsInitialized;
                case SET_MEMOIZED_IS_INITIALIZED:
                    this.memoizedIsInitialized = arg0 != null ? (byte) 1 : (byte) 0;
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public Encoding getInputEncodings(int index) {
            return this.inputEncodings_.get(index);
        }

        public int getInputEncodingsCount() {
            return this.inputEncodings_.size();
        }

        public List<Encoding> getInputEncodingsList() {
            return this.inputEncodings_;
        }

        public EncodingOrBuilder getInputEncodingsOrBuilder(int index) {
            return this.inputEncodings_.get(index);
        }

        public List<? extends EncodingOrBuilder> getInputEncodingsOrBuilderList() {
            return this.inputEncodings_;
        }

        public Encoding getOutputEncodings(int index) {
            return this.outputEncodings_.get(index);
        }

        public int getOutputEncodingsCount() {
            return this.outputEncodings_.size();
        }

        public List<Encoding> getOutputEncodingsList() {
            return this.outputEncodings_;
        }

        public EncodingOrBuilder getOutputEncodingsOrBuilder(int index) {
            return this.outputEncodings_.get(index);
        }

        public List<? extends EncodingOrBuilder> getOutputEncodingsOrBuilderList() {
            return this.outputEncodings_;
        }

        public int getPreferredRole() {
            return this.preferredRole_;
        }

        public boolean hasPreferredRole() {
            return (this.bitField0_ & 1) != 0;
        }
    }

    @Keep
    public static final class ConfigurationAck extends GeneratedMessageLite<ConfigurationAck, ConfigurationAck.Builder> implements MessageLiteOrBuilder {
        private static final ConfigurationAck DEFAULT_INSTANCE = new ConfigurationAck();
        private static volatile Parser<ConfigurationAck> PARSER;

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<ConfigurationAck, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(ConfigurationAck.DEFAULT_INSTANCE);
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(ConfigurationAck.class, DEFAULT_INSTANCE);
        }

        private ConfigurationAck() {
        }

        public static ConfigurationAck getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ConfigurationAck prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ConfigurationAck parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ConfigurationAck parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConfigurationAck parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConfigurationAck parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConfigurationAck parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConfigurationAck parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConfigurationAck parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConfigurationAck parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConfigurationAck parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConfigurationAck parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConfigurationAck parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConfigurationAck parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<ConfigurationAck> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ConfigurationAck();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\0", null);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ConfigurationAck> parser = PARSER;
                    if (parser == null) {
                        synchronized (ConfigurationAck.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    @Keep
    public static final class Configuration extends GeneratedMessageLite<Configuration, Configuration.Builder> implements MessageLiteOrBuilder {
        public static final int CLIENT_ROLE_FIELD_NUMBER = 2;
        private static final Configuration DEFAULT_INSTANCE = new Configuration();
        public static final int ENCODING_FIELD_NUMBER = 1;
        private static volatile Parser<Configuration> PARSER;
        private int bitField0_;
        private int clientRole_;
        private Options.Encoding encoding_;
        private byte memoizedIsInitialized = (byte) 2;

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<Configuration, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(Configuration.DEFAULT_INSTANCE);
            }

            public Builder clearClientRole() {
                copyOnWrite();
                this.instance.clearClientRole();
                return this;
            }

            public Builder clearEncoding() {
                copyOnWrite();
                this.instance.clearEncoding();
                return this;
            }

            public int getClientRole() {
                return this.instance.getClientRole();
            }

            public Options.Encoding getEncoding() {
                return this.instance.getEncoding();
            }

            public boolean hasClientRole() {
                return this.instance.hasClientRole();
            }

            public boolean hasEncoding() {
                return this.instance.hasEncoding();
            }

            public Builder mergeEncoding(Options.Encoding value) {
                copyOnWrite();
                this.instance.mergeEncoding(value);
                return this;
            }

            public Builder setClientRole(int value) {
                copyOnWrite();
                this.instance.setClientRole(value);
                return this;
            }

            public Builder setEncoding(Options.Encoding.Builder builderForValue) {
                copyOnWrite();
                this.instance.setEncoding(builderForValue.build());
                return this;
            }

            public Builder setEncoding(Options.Encoding value) {
                copyOnWrite();
                this.instance.setEncoding(value);
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(Configuration.class, DEFAULT_INSTANCE);
        }

        private Configuration() {
        }

        public static Configuration getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Configuration prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Configuration parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Configuration parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Configuration parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Configuration parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Configuration parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Configuration parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Configuration parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Configuration parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Configuration parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Configuration parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Configuration parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Configuration parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<Configuration> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public void clearClientRole() {
            this.bitField0_ &= -3;
            this.clientRole_ = 0;
        }

        public void clearEncoding() {
            this.encoding_ = null;
            this.bitField0_ &= -2;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Configuration();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\u0002\u0001\u1509\0\u0002\u150b\u0001", new Object[]{"bitField0_", "encoding_", "clientRole_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Configuration> parser = PARSER;
                    if (parser == null) {
                        synchronized (Configuration.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return this.memoizedIsInitialized;
                case SET_MEMOIZED_IS_INITIALIZED:
                    this.memoizedIsInitialized = arg0 != null ? (byte) 1 : (byte) 0;
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public int getClientRole() {
            return this.clientRole_;
        }

        public Options.Encoding getEncoding() {
            Options.Encoding encoding = this.encoding_;
            return encoding == null ? Options.Encoding.getDefaultInstance() : encoding;
        }

        public boolean hasClientRole() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasEncoding() {
            return (this.bitField0_ & 1) != 0;
        }

        public void mergeEncoding(Options.Encoding value) {
            value.getClass();
            Options.Encoding encoding = this.encoding_;
            if (encoding == null || encoding == Options.Encoding.getDefaultInstance()) {
                this.encoding_ = value;
            } else {
                this.encoding_ = Options.Encoding.newBuilder(this.encoding_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        public void setClientRole(int value) {
            this.bitField0_ |= 2;
            this.clientRole_ = value;
        }

        public void setEncoding(Options.Encoding value) {
            value.getClass();
            this.encoding_ = value;
            this.bitField0_ |= 1;
        }
    }

    @Keep
    public static final class Secret extends GeneratedMessageLite<Secret, Secret.Builder> implements MessageLiteOrBuilder {
        private static final Secret DEFAULT_INSTANCE = new Secret();
        private static volatile Parser<Secret> PARSER = null;
        public static final int SECRET_FIELD_NUMBER = 1;
        private int bitField0_;
        private byte memoizedIsInitialized = (byte) 2;
        private ByteString secret_ = ByteString.EMPTY;

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<Secret, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(Secret.DEFAULT_INSTANCE);
            }

            public Builder clearSecret() {
                copyOnWrite();
                this.instance.clearSecret();
                return this;
            }

            public ByteString getSecret() {
                return this.instance.getSecret();
            }

            public boolean hasSecret() {
                return this.instance.hasSecret();
            }

            public Builder setSecret(ByteString value) {
                copyOnWrite();
                this.instance.setSecret(value);
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(Secret.class, DEFAULT_INSTANCE);
        }

        private Secret() {
        }

        public static Secret getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Secret prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Secret parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Secret parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Secret parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Secret parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Secret parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Secret parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Secret parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Secret parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Secret parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Secret parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Secret parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Secret parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<Secret> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public void clearSecret() {
            this.bitField0_ &= -2;
            this.secret_ = getDefaultInstance().getSecret();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Secret();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\u0001\u0001\u150a\0", new Object[]{"bitField0_", "secret_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Secret> parser = PARSER;
                    if (parser == null) {
                        synchronized (Secret.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return this.memoizedIsInitialized;
                case SET_MEMOIZED_IS_INITIALIZED:
                    this.memoizedIsInitialized = arg0 != null ? (byte) 1 : (byte) 0;
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public ByteString getSecret() {
            return this.secret_;
        }

        public boolean hasSecret() {
            return (this.bitField0_ & 1) != 0;
        }

        public void setSecret(ByteString value) {
            value.getClass();
            this.bitField0_ |= 1;
            this.secret_ = value;
        }
    }

    @Keep
    public static final class SecretAck extends GeneratedMessageLite<SecretAck, SecretAck.Builder> implements MessageLiteOrBuilder {
        private static final SecretAck DEFAULT_INSTANCE = new SecretAck();
        private static volatile Parser<SecretAck> PARSER = null;
        public static final int SECRET_FIELD_NUMBER = 1;
        private int bitField0_;
        private byte memoizedIsInitialized = (byte) 2;
        private ByteString secret_ = ByteString.EMPTY;

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<SecretAck, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(SecretAck.DEFAULT_INSTANCE);
            }

            public Builder clearSecret() {
                copyOnWrite();
                this.instance.clearSecret();
                return this;
            }

            public ByteString getSecret() {
                return this.instance.getSecret();
            }

            public boolean hasSecret() {
                return this.instance.hasSecret();
            }

            public Builder setSecret(ByteString value) {
                copyOnWrite();
                this.instance.setSecret(value);
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(SecretAck.class, DEFAULT_INSTANCE);
        }

        private SecretAck() {
        }

        public static SecretAck getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SecretAck prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static SecretAck parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SecretAck parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SecretAck parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SecretAck parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SecretAck parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SecretAck parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SecretAck parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SecretAck parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SecretAck parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SecretAck parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SecretAck parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SecretAck parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<SecretAck> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public void clearSecret() {
            this.bitField0_ &= -2;
            this.secret_ = getDefaultInstance().getSecret();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SecretAck();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\u0001\u0001\u150a\0", new Object[]{"bitField0_", "secret_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SecretAck> parser = PARSER;
                    if (parser == null) {
                        synchronized (SecretAck.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return this.memoizedIsInitialized;
                case SET_MEMOIZED_IS_INITIALIZED:
                    this.memoizedIsInitialized = arg0 != null ? (byte) 1 : (byte) 0;
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public ByteString getSecret() {
            return this.secret_;
        }

        public boolean hasSecret() {
            return (this.bitField0_ & 1) != 0;
        }

        public void setSecret(ByteString value) {
            value.getClass();
            this.bitField0_ |= 1;
            this.secret_ = value;
        }
    }

    @Keep
    public static final class OuterMessage extends GeneratedMessageLite<OuterMessage, OuterMessage.Builder> implements MessageLiteOrBuilder {
        public static final int CONFIGURATIONACK_FIELD_NUMBER = 31;
        public static final int CONFIGURATION_FIELD_NUMBER = 30;
        private static final OuterMessage DEFAULT_INSTANCE = new OuterMessage();
        public static final int OPTIONS_FIELD_NUMBER = 20;
        public static final int PAIRINGREQUESTACK_FIELD_NUMBER = 11;
        public static final int PAIRINGREQUEST_FIELD_NUMBER = 10;
        private static volatile Parser<OuterMessage> PARSER = null;
        public static final int PROTOCOL_VERSION_FIELD_NUMBER = 1;
        public static final int SECRETACK_FIELD_NUMBER = 41;
        public static final int SECRET_FIELD_NUMBER = 40;
        public static final int STATUS_FIELD_NUMBER = 2;
        private int bitField0_;
        private byte memoizedIsInitialized = (byte) 2;
        private int protocolVersion_ = 1;
        private Object request_;
        private int requestCase_ = 0;
        private int status_;

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<OuterMessage, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(OuterMessage.DEFAULT_INSTANCE);
            }

            public Builder clearConfiguration() {
                copyOnWrite();
                this.instance.clearConfiguration();
                return this;
            }

            public Builder clearConfigurationAck() {
                copyOnWrite();
                this.instance.clearConfigurationAck();
                return this;
            }

            public Builder clearOptions() {
                copyOnWrite();
                this.instance.clearOptions();
                return this;
            }

            public Builder clearPairingRequest() {
                copyOnWrite();
                this.instance.clearPairingRequest();
                return this;
            }

            public Builder clearPairingRequestAck() {
                copyOnWrite();
                this.instance.clearPairingRequestAck();
                return this;
            }

            public Builder clearProtocolVersion() {
                copyOnWrite();
                this.instance.clearProtocolVersion();
                return this;
            }

            public Builder clearRequest() {
                copyOnWrite();
                this.instance.clearRequest();
                return this;
            }

            public Builder clearSecret() {
                copyOnWrite();
                this.instance.clearSecret();
                return this;
            }

            public Builder clearSecretAck() {
                copyOnWrite();
                this.instance.clearSecretAck();
                return this;
            }

            public Builder clearStatus() {
                copyOnWrite();
                this.instance.clearStatus();
                return this;
            }

            public Configuration getConfiguration() {
                return this.instance.getConfiguration();
            }

            public ConfigurationAck getConfigurationAck() {
                return this.instance.getConfigurationAck();
            }

            public Options getOptions() {
                return this.instance.getOptions();
            }

            public PairingRequest getPairingRequest() {
                return this.instance.getPairingRequest();
            }

            public PairingRequestAck getPairingRequestAck() {
                return this.instance.getPairingRequestAck();
            }

            public int getProtocolVersion() {
                return this.instance.getProtocolVersion();
            }

            public RequestCase getRequestCase() {
                return this.instance.getRequestCase();
            }

            public Secret getSecret() {
                return this.instance.getSecret();
            }

            public SecretAck getSecretAck() {
                return this.instance.getSecretAck();
            }

            public int getStatus() {
                return this.instance.getStatus();
            }

            public boolean hasConfiguration() {
                return this.instance.hasConfiguration();
            }

            public boolean hasConfigurationAck() {
                return this.instance.hasConfigurationAck();
            }

            public boolean hasOptions() {
                return this.instance.hasOptions();
            }

            public boolean hasPairingRequest() {
                return this.instance.hasPairingRequest();
            }

            public boolean hasPairingRequestAck() {
                return this.instance.hasPairingRequestAck();
            }

            public boolean hasProtocolVersion() {
                return this.instance.hasProtocolVersion();
            }

            public boolean hasSecret() {
                return this.instance.hasSecret();
            }

            public boolean hasSecretAck() {
                return this.instance.hasSecretAck();
            }

            public boolean hasStatus() {
                return this.instance.hasStatus();
            }

            public Builder mergeConfiguration(Configuration value) {
                copyOnWrite();
                this.instance.mergeConfiguration(value);
                return this;
            }

            public Builder mergeConfigurationAck(ConfigurationAck value) {
                copyOnWrite();
                this.instance.mergeConfigurationAck(value);
                return this;
            }

            public Builder mergeOptions(Options value) {
                copyOnWrite();
                this.instance.mergeOptions(value);
                return this;
            }

            public Builder mergePairingRequest(PairingRequest value) {
                copyOnWrite();
                this.instance.mergePairingRequest(value);
                return this;
            }

            public Builder mergePairingRequestAck(PairingRequestAck value) {
                copyOnWrite();
                this.instance.mergePairingRequestAck(value);
                return this;
            }

            public Builder mergeSecret(Secret value) {
                copyOnWrite();
                this.instance.mergeSecret(value);
                return this;
            }

            public Builder mergeSecretAck(SecretAck value) {
                copyOnWrite();
                this.instance.mergeSecretAck(value);
                return this;
            }

            public Builder setConfiguration(Configuration.Builder builderForValue) {
                copyOnWrite();
                this.instance.setConfiguration(builderForValue.build());
                return this;
            }

            public Builder setConfiguration(Configuration value) {
                copyOnWrite();
                this.instance.setConfiguration(value);
                return this;
            }

            public Builder setConfigurationAck(ConfigurationAck.Builder builderForValue) {
                copyOnWrite();
                this.instance.setConfigurationAck(builderForValue.build());
                return this;
            }

            public Builder setConfigurationAck(ConfigurationAck value) {
                copyOnWrite();
                this.instance.setConfigurationAck(value);
                return this;
            }

            public Builder setOptions(Options.Builder builderForValue) {
                copyOnWrite();
                this.instance.setOptions(builderForValue.build());
                return this;
            }

            public Builder setOptions(Options value) {
                copyOnWrite();
                this.instance.setOptions(value);
                return this;
            }

            public Builder setPairingRequest(PairingRequest.Builder builderForValue) {
                copyOnWrite();
                this.instance.setPairingRequest(builderForValue.build());
                return this;
            }

            public Builder setPairingRequest(PairingRequest value) {
                copyOnWrite();
                this.instance.setPairingRequest(value);
                return this;
            }

            public Builder setPairingRequestAck(PairingRequestAck.Builder builderForValue) {
                copyOnWrite();
                this.instance.setPairingRequestAck(builderForValue.build());
                return this;
            }

            public Builder setPairingRequestAck(PairingRequestAck value) {
                copyOnWrite();
                this.instance.setPairingRequestAck(value);
                return this;
            }

            public Builder setProtocolVersion(int value) {
                copyOnWrite();
                this.instance.setProtocolVersion(value);
                return this;
            }

            public Builder setSecret(Secret.Builder builderForValue) {
                copyOnWrite();
                this.instance.setSecret(builderForValue.build());
                return this;
            }

            public Builder setSecret(Secret value) {
                copyOnWrite();
                this.instance.setSecret(value);
                return this;
            }

            public Builder setSecretAck(SecretAck.Builder builderForValue) {
                copyOnWrite();
                this.instance.setSecretAck(builderForValue.build());
                return this;
            }

            public Builder setSecretAck(SecretAck value) {
                copyOnWrite();
                this.instance.setSecretAck(value);
                return this;
            }

            public Builder setStatus(int value) {
                copyOnWrite();
                this.instance.setStatus(value);
                return this;
            }
        }

        public enum RequestCase {
            PAIRINGREQUEST(10),
            PAIRINGREQUESTACK(11),
            OPTIONS(20),
            CONFIGURATION(30),
            CONFIGURATIONACK(31),
            SECRET(40),
            SECRETACK(41),
            REQUEST_NOT_SET(0);

            private final int value;

            private RequestCase(int value) {
                this.value = value;
            }

            public static RequestCase forNumber(int value) {
                if (value == 0) {
                    return REQUEST_NOT_SET;
                }
                if (value == 20) {
                    return OPTIONS;
                }
                if (value == 10) {
                    return PAIRINGREQUEST;
                }
                if (value == 11) {
                    return PAIRINGREQUESTACK;
                }
                if (value == 30) {
                    return CONFIGURATION;
                }
                if (value == 31) {
                    return CONFIGURATIONACK;
                }
                if (value == 40) {
                    return SECRET;
                }
                if (value != 41) {
                    return null;
                }
                return SECRETACK;
            }

            public int getNumber() {
                return this.value;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(OuterMessage.class, DEFAULT_INSTANCE);
        }

        private OuterMessage() {
        }

        public void clearConfiguration() {
            if (this.requestCase_ == 30) {
                this.requestCase_ = 0;
                this.request_ = null;
            }
        }

        public void clearConfigurationAck() {
            if (this.requestCase_ == 31) {
                this.requestCase_ = 0;
                this.request_ = null;
            }
        }

        public void clearOptions() {
            if (this.requestCase_ == 20) {
                this.requestCase_ = 0;
                this.request_ = null;
            }
        }

        public void clearPairingRequest() {
            if (this.requestCase_ == 10) {
                this.requestCase_ = 0;
                this.request_ = null;
            }
        }

        public void clearPairingRequestAck() {
            if (this.requestCase_ == 11) {
                this.requestCase_ = 0;
                this.request_ = null;
            }
        }

        public void clearProtocolVersion() {
            this.bitField0_ &= -2;
            this.protocolVersion_ = 1;
        }

        public void clearRequest() {
            this.requestCase_ = 0;
            this.request_ = null;
        }

        public void clearSecret() {
            if (this.requestCase_ == 40) {
                this.requestCase_ = 0;
                this.request_ = null;
            }
        }

        public void clearSecretAck() {
            if (this.requestCase_ == 41) {
                this.requestCase_ = 0;
                this.request_ = null;
            }
        }

        public void clearStatus() {
            this.bitField0_ &= -3;
            this.status_ = 0;
        }

        public static OuterMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(OuterMessage prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static OuterMessage parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OuterMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OuterMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OuterMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OuterMessage parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OuterMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OuterMessage parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OuterMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OuterMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OuterMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OuterMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OuterMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<OuterMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new OuterMessage();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\t\u0001\u0001\u0001)\t\0\0\u0007\u0001\u150b\0\u0002\u150b\u0001\n\u143c\0\u000b\u103c\0\u0014\u143c\0\u001e\u143c\0\u001f\u103c\0(\u143c\0)\u143c\0", new Object[]{"request_", "requestCase_", "bitField0_", "protocolVersion_", "status_", PairingRequest.class, PairingRequestAck.class, Options.class, Configuration.class, ConfigurationAck.class, Secret.class, SecretAck.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<OuterMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (OuterMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return this.memoizedIsInitialized;
                case SET_MEMOIZED_IS_INITIALIZED:
                    this.memoizedIsInitialized = arg0 != null ? (byte) 1 : (byte) 0;
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public Configuration getConfiguration() {
            if (this.requestCase_ == 30) {
                return (Configuration) this.request_;
            }
            return Configuration.getDefaultInstance();
        }

        public ConfigurationAck getConfigurationAck() {
            if (this.requestCase_ == 31) {
                return (ConfigurationAck) this.request_;
            }
            return ConfigurationAck.getDefaultInstance();
        }

        public Options getOptions() {
            if (this.requestCase_ == 20) {
                return (Options) this.request_;
            }
            return Options.getDefaultInstance();
        }

        public PairingRequest getPairingRequest() {
            if (this.requestCase_ == 10) {
                return (PairingRequest) this.request_;
            }
            return PairingRequest.getDefaultInstance();
        }

        public PairingRequestAck getPairingRequestAck() {
            if (this.requestCase_ == 11) {
                return (PairingRequestAck) this.request_;
            }
            return PairingRequestAck.getDefaultInstance();
        }

        public int getProtocolVersion() {
            return this.protocolVersion_;
        }

        public RequestCase getRequestCase() {
            return RequestCase.forNumber(this.requestCase_);
        }

        public Secret getSecret() {
            if (this.requestCase_ == 40) {
                return (Secret) this.request_;
            }
            return Secret.getDefaultInstance();
        }

        public SecretAck getSecretAck() {
            if (this.requestCase_ == 41) {
                return (SecretAck) this.request_;
            }
            return SecretAck.getDefaultInstance();
        }

        public int getStatus() {
            return this.status_;
        }

        public boolean hasConfiguration() {
            return this.requestCase_ == 30;
        }

        public boolean hasConfigurationAck() {
            return this.requestCase_ == 31;
        }

        public boolean hasOptions() {
            return this.requestCase_ == 20;
        }

        public boolean hasPairingRequest() {
            return this.requestCase_ == 10;
        }

        public boolean hasPairingRequestAck() {
            return this.requestCase_ == 11;
        }

        public boolean hasProtocolVersion() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasSecret() {
            return this.requestCase_ == 40;
        }

        public boolean hasSecretAck() {
            return this.requestCase_ == 41;
        }

        public boolean hasStatus() {
            return (this.bitField0_ & 2) != 0;
        }

        public void mergeConfiguration(Configuration value) {
            value.getClass();
            if (this.requestCase_ != 30 || this.request_ == Configuration.getDefaultInstance()) {
                this.request_ = value;
            } else {
                this.request_ = ((Configuration.Builder) Configuration.newBuilder((Configuration) this.request_).mergeFrom(value)).buildPartial();
            }
            this.requestCase_ = 30;
        }

        public void mergeConfigurationAck(ConfigurationAck value) {
            value.getClass();
            if (this.requestCase_ != 31 || this.request_ == ConfigurationAck.getDefaultInstance()) {
                this.request_ = value;
            } else {
                this.request_ = ((ConfigurationAck.Builder) ConfigurationAck.newBuilder((ConfigurationAck) this.request_).mergeFrom(value)).buildPartial();
            }
            this.requestCase_ = 31;
        }

        public void mergeOptions(Options value) {
            value.getClass();
            if (this.requestCase_ != 20 || this.request_ == Options.getDefaultInstance()) {
                this.request_ = value;
            } else {
                this.request_ = ((Options.Builder) Options.newBuilder((Options) this.request_).mergeFrom(value)).buildPartial();
            }
            this.requestCase_ = 20;
        }

        public void mergePairingRequest(PairingRequest value) {
            value.getClass();
            if (this.requestCase_ != 10 || this.request_ == PairingRequest.getDefaultInstance()) {
                this.request_ = value;
            } else {
                this.request_ = ((PairingRequest.Builder) PairingRequest.newBuilder((PairingRequest) this.request_).mergeFrom(value)).buildPartial();
            }
            this.requestCase_ = 10;
        }

        public void mergePairingRequestAck(PairingRequestAck value) {
            value.getClass();
            if (this.requestCase_ != 11 || this.request_ == PairingRequestAck.getDefaultInstance()) {
                this.request_ = value;
            } else {
                this.request_ = ((PairingRequestAck.Builder) PairingRequestAck.newBuilder((PairingRequestAck) this.request_).mergeFrom(value)).buildPartial();
            }
            this.requestCase_ = 11;
        }

        public void mergeSecret(Secret value) {
            value.getClass();
            if (this.requestCase_ != 40 || this.request_ == Secret.getDefaultInstance()) {
                this.request_ = value;
            } else {
                this.request_ = ((Secret.Builder) Secret.newBuilder((Secret) this.request_).mergeFrom(value)).buildPartial();
            }
            this.requestCase_ = 40;
        }

        public void mergeSecretAck(SecretAck value) {
            value.getClass();
            if (this.requestCase_ != 41 || this.request_ == SecretAck.getDefaultInstance()) {
                this.request_ = value;
            } else {
                this.request_ = ((SecretAck.Builder) SecretAck.newBuilder((SecretAck) this.request_).mergeFrom(value)).buildPartial();
            }
            this.requestCase_ = 41;
        }

        public void setConfiguration(Configuration value) {
            value.getClass();
            this.request_ = value;
            this.requestCase_ = 30;
        }

        public void setConfigurationAck(ConfigurationAck value) {
            value.getClass();
            this.request_ = value;
            this.requestCase_ = 31;
        }

        public void setOptions(Options value) {
            value.getClass();
            this.request_ = value;
            this.requestCase_ = 20;
        }

        public void setPairingRequest(PairingRequest value) {
            value.getClass();
            this.request_ = value;
            this.requestCase_ = 10;
        }

        public void setPairingRequestAck(PairingRequestAck value) {
            value.getClass();
            this.request_ = value;
            this.requestCase_ = 11;
        }

        public void setProtocolVersion(int value) {
            this.bitField0_ |= 1;
            this.protocolVersion_ = value;
        }

        public void setSecret(Secret value) {
            value.getClass();
            this.request_ = value;
            this.requestCase_ = 40;
        }

        public void setSecretAck(SecretAck value) {
            value.getClass();
            this.request_ = value;
            this.requestCase_ = 41;
        }

        public void setStatus(int value) {
            this.bitField0_ |= 2;
            this.status_ = value;
        }
    }
}

package com.taobao.tae.sdk.security;

public final class R
{

    public static final class drawable
    {

        public static final int com_taobao_tae_sdk_root_cer = 0x7f020078;
    }

    public static final class string
    {

        public static final int alisdk_message_10016_action = 0x7f070078;
        public static final int alisdk_message_10016_message = 0x7f070079;
        public static final int alisdk_message_10016_type = 0x7f07007a;
        public static final int alisdk_message_651_action = 0x7f0700ab;
        public static final int alisdk_message_651_message = 0x7f0700ac;
        public static final int alisdk_message_651_name = 0x7f0700ad;
        public static final int alisdk_message_651_type = 0x7f0700ae;
        public static final int alisdk_message_701_action = 0x7f0700af;
        public static final int alisdk_message_701_message = 0x7f0700b0;
        public static final int alisdk_message_701_type = 0x7f0700b1;
        public static final int alisdk_message_702_action = 0x7f0700b2;
        public static final int alisdk_message_702_message = 0x7f0700b3;
        public static final int alisdk_message_702_type = 0x7f0700b4;
        public static final int alisdk_message_703_action = 0x7f0700b5;
        public static final int alisdk_message_703_message = 0x7f0700b6;
        public static final int alisdk_message_703_type = 0x7f0700b7;
        public static final int alisdk_message_704_action = 0x7f0700b8;
        public static final int alisdk_message_704_message = 0x7f0700b9;
        public static final int alisdk_message_704_type = 0x7f0700ba;
        public static final int alisdk_message_705_action = 0x7f0700bb;
        public static final int alisdk_message_705_message = 0x7f0700bc;
        public static final int alisdk_message_705_type = 0x7f0700bd;
    }

}

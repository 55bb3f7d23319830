package com.mivonia.sinfrontera;

/**
 * App settings. The stream URL can be pointed elsewhere with the system property
 * radio.stream (runs and tests point it at the stand-in in stubs/).
 */
public class Config {

    public static final String RADIO_STREAM_URL = System.getProperty("radio.stream", "https://radio.example/stream");

    public static final String RADIO_SHARE_MSG = "Escucha la radio en vivo, descarga la app: ";

    /**
     * Set once by RadioInit at start from Util.isNetDisponible().
     */
    public static boolean IS_ONLINE = false;
}

package com.alnenex.app.view;

// ijkplayer is not served here, so this engine plays through Android's MediaPlayer (the player's system engine).
public class JZMediaIjkplayer extends cn.jzvd.JZMediaSystem {
}

package com.elsatia.deskl.common.packets;

import java.util.List;
import java.util.Map;

/**
 * A character: its model for the display and its voice settings for the voice server.
 */
public class CharacterMetadata {
    public String assetPath;
    public String name;
    public String wakeWord;
    public String systemPrompt;
    public String ttsModelPath;
    public String speaker;
    public int sampleRate;
    public float speechRate;
    public float volume;
    /**
     * An animation id to the model's animations that may play for it.
     */
    public Map<String, List<String>> animationsMapping;

    public CharacterMetadata() {
    }

    public CharacterMetadata(String assetPath, String name, String wakeWord, String systemPrompt,
                             String ttsModelPath, String speaker, int sampleRate, float speechRate,
                             float volume, Map<String, List<String>> animationsMapping) {
        this.assetPath = assetPath;
        this.name = name;
        this.wakeWord = wakeWord;
        this.systemPrompt = systemPrompt;
        this.ttsModelPath = ttsModelPath;
        this.speaker = speaker;
        this.sampleRate = sampleRate;
        this.speechRate = speechRate;
        this.volume = volume;
        this.animationsMapping = animationsMapping;
    }
}

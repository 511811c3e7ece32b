/*
 * Stand-in for the voice server, which is another program (speech recognition, language model and
 * speech synthesis) and is not rebuilt here. It binds TCP 4000 and UDP 4001 on loopback, prints
 * what the display sends, and sends to every client each line typed on standard input:
 *   state <IDLE|LISTENING|THINKING|TALKING> [subtitle...]
 *   command <animationId> <seconds>
 *   switch <character name>
 */
package com.elsatia.deskl.standin;

import com.elsatia.deskl.common.RegisterPackets;
import com.elsatia.deskl.common.packets.CharacterCommandDto;
import com.elsatia.deskl.common.packets.CharacterIsListening;
import com.elsatia.deskl.common.packets.CharacterMetadata;
import com.elsatia.deskl.common.packets.CharacterState;
import com.elsatia.deskl.common.packets.CharacterStateDto;
import com.elsatia.deskl.common.packets.SwitchCharacterRequest;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class VoiceServerStandIn {
    private VoiceServerStandIn() {
    }

    public static void main(String[] args) throws IOException {
        Server server = new Server(16384, 16384);
        RegisterPackets.register(server.getKryo());
        server.addListener(new Listener() {
            @Override
            public void connected(Connection connection) {
                System.out.println("connected " + connection.getRemoteAddressTCP());
            }

            @Override
            public void received(Connection connection, Object object) {
                if (object instanceof CharacterMetadata metadata) {
                    System.out.println("CharacterMetadata " + metadata.name + " " + metadata.assetPath);
                } else if (object instanceof CharacterIsListening listening) {
                    System.out.println("CharacterIsListening " + listening.listening);
                }
            }
        });
        server.start();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server.bind(new InetSocketAddress(loopback, 4000), new InetSocketAddress(loopback, 4001));
        System.out.println("voice server stand-in on " + loopback.getHostAddress() + " TCP 4000 / UDP 4001");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            try {
                server.sendToAllTCP(parse(line.trim()));
            } catch (RuntimeException e) {
                System.out.println("usage: state <IDLE|LISTENING|THINKING|TALKING> [subtitle...] | "
                        + "command <animationId> <seconds> | switch <character name>");
            }
        }
        server.stop();
    }

    private static Object parse(String line) {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "state" -> {
                String[] parts = rest.split(" ", 2);
                CharacterStateDto dto = new CharacterStateDto();
                dto.state = CharacterState.valueOf(parts[0]);
                dto.subtitle = parts.length > 1 ? parts[1] : "";
                return dto;
            }
            case "command" -> {
                String[] parts = rest.split(" ");
                CharacterCommandDto command = new CharacterCommandDto();
                command.animationId = parts[0];
                command.duration = Float.parseFloat(parts[1]);
                return command;
            }
            case "switch" -> {
                SwitchCharacterRequest request = new SwitchCharacterRequest();
                request.name = rest;
                return request;
            }
            default -> throw new IllegalArgumentException(line);
        }
    }
}

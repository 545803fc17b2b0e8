INSERT INTO config VALUES ('comp', 'ACME');
INSERT INTO config VALUES ('server', 'http://127.0.0.1');
INSERT INTO config VALUES ('port', '17178');
INSERT INTO config VALUES ('passkey', 'doc-key');
INSERT INTO config VALUES ('docpass', 'U2FsdGVkX18Ebd2p5NsQOfB2kA75e9K6Ji9bu5GkFB8=');
INSERT INTO documents VALUES ('Vehicle Handbook', 3, 'handbook_v3.pdf');
INSERT INTO documents VALUES ('Fire Safety', 1, 'fire_safety.pdf');

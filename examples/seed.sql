INSERT INTO config VALUES ('comp', 'ACME');
INSERT INTO config VALUES ('server', 'http://127.0.0.1');
INSERT INTO config VALUES ('port', '17178');
INSERT INTO config VALUES ('upload_retry', '5');
INSERT INTO config VALUES ('upload_tries', '2');

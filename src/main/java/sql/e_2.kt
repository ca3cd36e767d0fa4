package sql

typealias e_2 = EncryptedDatabase

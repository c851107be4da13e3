#!/usr/bin/env bash
# Installs MariaDB from Debian's packages when it is missing and starts it the way the program
# expects: localhost:3306, root password 1234, lower_case_table_names=1. Running it again is harmless.
set -e
if [ ! -x /usr/sbin/mariadbd ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
# The schema creates lower-case tables and the queries name USER, CAR, RESERVATION, ...
printf '[mysqld]\nlower_case_table_names=1\n' > /etc/mysql/mariadb.conf.d/99-rentcar.cnf
mysqladmin ping >/dev/null 2>&1 || service mariadb start
mariadb -uroot -e "ALTER USER root@localhost IDENTIFIED VIA mysql_native_password USING PASSWORD('1234') OR unix_socket"

/*
 * Rebuilds the rentcar database from scratch when main is run. It recreates the schema, creates a
 * restricted account for the application, bulk-loads each table from a text file, and then stores
 * a JPEG for every car through Page's connection. Any exception stops the remaining steps and
 * shows a failure dialog. JDBC connections auto-commit by default, so statements that already ran
 * stay applied.
 */
package setting;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import ui.Page;

public class Mysql {
	public static void main(String[] args) {
		try {
			Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306?serverTimezone=UTC&allowLoadLocalInfile=true", "root","1234");
			Statement s = c.createStatement();
			s.executeUpdate("DROP DATABASE IF EXISTS rentcar");
			s.executeUpdate("CREATE DATABASE rentcar");
			s.executeUpdate("USE rentcar");
			// LOCAL INFILE loading needs both the allowLoadLocalInfile flag in the URL and the
			// server's local_infile setting, which is switched on here.
			s.executeUpdate("SET GLOBAL local_infile='ON'");
			
			// Each table is created after the tables its foreign keys point at: license before
			// user, type and fuel before car, and car, user, rental and returnpoint before the
			// tables that reference them.
			s.executeUpdate("CREATE TABLE license("
					+ "l_no int primary key not null auto_increment,"
					+ " l_name varchar(10)"
					+ ")");
			s.executeUpdate("CREATE TABLE user("
					+ "u_no int primary key not null auto_increment,"
					+ " u_id varchar(15),"
					+ " u_pw varchar(15),"
					+ " u_name varchar(10),"
					+ " u_phone varchar(20),"
					+ " u_email varchar(50),"
					+ " l_no int,"
					+ " u_license varchar(50),"
					+ " FOREIGN KEY (l_no) REFERENCES license (l_no)"
					+ ")");		
			s.executeUpdate("CREATE TABLE type("
					+ "t_no int primary key not null auto_increment,"
					+ " t_name varchar(10)"
					+ ")");
			s.executeUpdate("CREATE TABLE fuel("
					+ "f_no int primary key not null auto_increment,"
					+ " f_name varchar(10)"
					+ ")");
			s.executeUpdate("CREATE TABLE car("
					+ "c_no int primary key not null auto_increment,"
					+ " c_name varchar(50),"
					+ " t_no int,"
					+ " f_no int,"
					+ " c_people int,"
					+ " c_release varchar(10),"
					+ " c_space int,"
					+ " c_img longblob,"
					+ " FOREIGN KEY (t_no) REFERENCES type(t_no),"
					+ " FOREIGN KEY (f_no) REFERENCES fuel(f_no)"
					+ ")");
			s.executeUpdate("CREATE TABLE member("
					+ "m_no int primary key not null auto_increment,"
					+ " c_no int,"
					+ " m_join int,"
					+ " m_normal int,"
					+ " m_super int,"
					+ " FOREIGN KEY (c_no) REFERENCES car(c_no)"
					+ ")");
			s.executeUpdate("CREATE TABLE nomember("
					+ "n_no int primary key not null auto_increment,"
					+ " c_no int,"
					+ " n_join int,"
					+ " n_normal int,"
					+ " n_super int,"
					+ " FOREIGN KEY (c_no) REFERENCES car(c_no)"
					+ ")");		
			s.executeUpdate("CREATE TABLE rental("
					+ "r_no int primary key not null auto_increment,"
					+ " r_name varchar(10)"
					+ ")");
			s.executeUpdate("CREATE TABLE returnpoint("
					+ "rt_no int primary key not null auto_increment,"
					+ " rt_name varchar(10)"
					+ ")");
			s.executeUpdate("CREATE TABLE reservation("
					+ "re_no int primary key not null auto_increment,"
					+ " u_no int,"
					+ " c_no int,"
					+ " r_no int,"
					+ " rt_no int,"
					+ " re_date date,"
					+ " re_time varchar(10),"
					+ " re_redate date,"
					+ " re_retime varchar(10),"
					+ " FOREIGN KEY (u_no) REFERENCES user(u_no),"
					+ " FOREIGN KEY (c_no) REFERENCES car(c_no),"
					+ " FOREIGN KEY (r_no) REFERENCES rental(r_no),"
					+ " FOREIGN KEY (rt_no) REFERENCES returnpoint(rt_no)"				
					+ ")");
			
			s.executeUpdate("DROP USER IF EXISTS 'user'");
			s.executeUpdate("CREATE USER 'user' IDENTIFIED BY '1234'");
			// Page and PageDialog connect with this account, which can only read and write rows in
			// rentcar.
			s.executeUpdate("GRANT SELECT, INSERT, UPDATE, DELETE ON rentcar.* to 'user'");
			
			// Tables load in creation order, so foreign-key targets are filled first. Each file is
			// ./datafiles/<table>.txt with CRLF line ends and one skipped header line.
			for(var name: "license, user, type, fuel, car, member, nomember, rental, returnpoint, reservation".split(", ")) {
				s.executeUpdate("LOAD DATA LOCAL INFILE './datafiles/" + name + ".txt' INTO TABLE " + name + " LINES TERMINATED BY '\r\n' IGNORE 1 LINES");
			}
			ArrayList<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();
			
			// This is the first use of Page, so its static initializer opens the connection as the
			// new account only now, after the database and grants exist.
			Page.Query("SELECT * FROM CAR", temp);
			for(var data: temp) {

				PreparedStatement p = Page.c.prepareStatement("UPDATE CAR SET c_img = ? WHERE c_no = ?");
				// If a car's image file is missing, the call throws here, ending the loop and
				// skipping every later car.
				File file = new File ("./datafiles/차량/" + data.get("c_name") + ".jpg");
				FileInputStream stream = new FileInputStream(file);
				p.setBytes(1, stream.readAllBytes());
				p.setString(2, data.get("c_no"));
				p.executeUpdate();
				stream.close();
			}
			
			Page.inf("셋팅 성공");
			
		} catch (Exception e) {
			Page.err("셋팅 실패");
		}
	}
}

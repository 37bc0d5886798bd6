/*
 * Keeps one JDBC connection to MySQL, opened once in the constructor, and runs parameterized
 * statements on it. If the connect fails, con stays null. Every later update or getInt then fails
 * in prepare, prints the error to the console after main.prefix, and getInt returns 0. No
 * SQLException reaches the caller.
 */
package net.Mivebex.CoinsAPI;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;

public class MySQL {
	
	private Connection con;
	
	public MySQL(String host, String port, String database, String user, String password) {
		
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
		} catch (SQLException e) {
			error(e);
		}
		
	}
	
	private void error(SQLException e) {
		Bukkit.getConsoleSender().sendMessage(main.prefix + "§cMySQL-Fehler: " + e.getMessage());
	}
	
	private PreparedStatement prepare(String qry, Object... values) throws SQLException {
		
		if(con == null) {
			throw new SQLException("Keine Verbindung zur MySQL!");
		}
		PreparedStatement ps = con.prepareStatement(qry);
		for(int i = 0; i < values.length; i++) {
			// JDBC parameters are 1-based, so values[0] fills the first ? and values[i] fills ?
			// number i + 1.
			ps.setObject(i + 1, values[i]);
		}
		return ps;
		
	}
	
	public void update(String qry, Object... values) {
		
		try (PreparedStatement ps = prepare(qry, values)) {
			ps.executeUpdate();
		} catch (SQLException e) {
			error(e);
		}
		
	}
	
	public int getInt(String qry, Object... values) {
		
		try (PreparedStatement ps = prepare(qry, values); ResultSet rs = ps.executeQuery()) {
			// Only the first column of the first row is read. No row gives 0, the same as an
			// error, so a missing player reads like one with 0 coins.
			return rs.next() ? rs.getInt(1) : 0;
		} catch (SQLException e) {
			error(e);
			return 0;
		}
		
	}
	
	public void close() {
		
		try {
			if(con != null) {
				con.close();
			}
		} catch (SQLException e) {
			error(e);
		}
		
	}
}

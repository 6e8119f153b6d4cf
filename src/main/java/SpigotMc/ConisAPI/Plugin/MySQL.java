package SpigotMc.ConisAPI.Plugin;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;

/**
 * One JDBC connection to the database named in MySQL.yml, opened when it is built.
 */
public class MySQL {
	
	private String host, database, user, pass;
	private Connection con;
	
	public MySQL(String host, String database, String user, String pass) {
		this.host = host;
		this.database = database;
		this.user = user;
		this.pass = pass;
		connect();
	}
	
	public void connect() {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + CoinsOption.getPort() + "/" + database, user, pass);
			Bukkit.getServer().getConsoleSender().sendMessage(CoinsOption.Logger + "§aConnected to MySQL");
		} catch (SQLException e) {
			Bukkit.getServer().getConsoleSender().sendMessage(CoinsOption.Logger + "§cCould not connect to MySQL: §f" + e.getMessage());
		}
	}
	
	/**
	 * Runs a statement; the values fill its ? marks in order.
	 */
	public void update(String qry, Object... values) {
		try (PreparedStatement ps = prepare(qry, values)) {
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The rows of a query; closing the ResultSet closes its statement too.
	 */
	public ResultSet query(String qry, Object... values) throws SQLException {
		PreparedStatement ps = prepare(qry, values);
		ps.closeOnCompletion();
		return ps.executeQuery();
	}
	
	private PreparedStatement prepare(String qry, Object... values) throws SQLException {
		PreparedStatement ps = con.prepareStatement(qry);
		for (int i = 0; i < values.length; i++) {
			ps.setObject(i + 1, values[i]);
		}
		return ps;
	}
}

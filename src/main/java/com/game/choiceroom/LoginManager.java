/*
 * Singleton scene node that drives login, registration and the change-password lookup as a state
 * machine over the field state, which it shares with the handler classes in this package. A public
 * method checks state, records credentials, moves state to a connecting value and dispatches a
 * ConnectRequest. Replies come back through onMessage, which picks a handler by message code, and
 * each handler reads state to decide whether the reply is its own and what to send next. Results
 * reach the UI through callback and toasts, while background threads fetch remote text over HTTP
 * and a watcher reports lost network.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.core.GameApp;
import com.engine.util.ActionMessage;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.game.client.ClientHolder;
import com.b.model.BalanceRequest;
import com.b.model.BaseMessage;
import com.b.model.ConnectRequest;
import com.b.model.GameConfig;
import com.b.model.GuestLoginRequest;
import com.b.model.ListRoomsRequest;
import com.b.model.PingRequest;
import com.b.model.RoomInfoRequest;
import com.b.model.UpdateProfileRequest;
import com.game.net.EventTracker;
import com.game.net.NetworkMonitor;
import com.game.net.NetworkType;
import com.game.scene.SceneNode;
import com.game.screens.data.UserCache;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

public class LoginManager
  extends SceneNode
{
  /**
   * Receives "success" or "fail" from the handlers at the end of a flow. It may be null, and each
   * handler checks for that before calling it.
   */
  com.game.choiceroom.ResultCallback callback;
  private static LoginManager instance;
  /**
   * Reads the whole body with readLine and joins the lines with no separator. On an IOException it
   * prints the trace and returns whatever was read so far, which is "" if nothing was read.
   */
  String httpGet(String url)
  {
	    URL obj = null;
	    HttpURLConnection con = null;
	    String response = "";
		try {
			obj = new URL(url);
		    con = (HttpURLConnection) obj.openConnection();

		    // optional default is GET
		    con.setRequestMethod("GET");
		    con.setDoOutput(false);
		    con.setReadTimeout(60000);
		    con.connect();
		    DataInputStream in = new DataInputStream(con.getInputStream());
		    String line = null;
		    while((line= in.readLine()) != null){
		    	response+=line;
		    }
		    in.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		finally{
			if(con != null)
				con.disconnect();
		}
	    
	    return response;
  }
  
  /**
   * Sends data as a form-encoded POST with Content-Length taken from data.getBytes(), and returns
   * the body with a '\n' after each line. Any exception gives null, and finally disconnects the
   * connection whenever one was opened.
   */
  final String httpPost(String address, String data) {
	    URL url;
	    HttpURLConnection connection = null;
	    try {
	      //Create connection
	      url = new URL(address);
	      connection = (HttpURLConnection) url.openConnection();
	      connection.setRequestMethod("POST");
	      connection.setRequestProperty("Content-Type",
	          "application/x-www-form-urlencoded");
	      connection.setRequestProperty("Content-Length", Integer.toString(data.getBytes().length));
	      connection.setRequestProperty("Content-Language", "en-US");

	      connection.setUseCaches(false);
	      connection.setDoOutput(true);

	      //Send request
	      DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
	      wr.writeBytes(data);
	      wr.close();

	      //Get Response
	      InputStream is = connection.getInputStream();
	      BufferedReader rd = new BufferedReader(new InputStreamReader(is));
	      String line;
	      StringBuilder response = new StringBuilder();
	      while ((line = rd.readLine()) != null) {
	        response.append(line);
	        response.append('\n');
	      }
	      rd.close();
	      return response.toString();
	    } catch (Exception e) {
	        e.printStackTrace();
	      return null;
	    } finally {
	      if (connection != null) {
	        connection.disconnect();
	      }
	    }
	  }
  
  
  /**
   * The first call builds the node and runs isEnabled on it, which registers the reply handlers
   * and starts the background threads; later calls return the same object.
   */
  public static LoginManager getInstance()
  {
    if (instance == null)
    {
      instance = new LoginManager();
      instance.isEnabled();
    }
    return instance;
  }
  
  /**
   * Ignored unless state is NONE, so a login already under way is not restarted.
   */
  public void login(int loginType, String loginName, String loginPass)
  {
    if (this.state != ConnectionState.NONE) {
      return;
    }
    this.userName = loginName;
    this.password = loginPass;
    this.loginType = loginType;
    
    this.state = ConnectionState.CONNECTING;
    // With no network, a fake GuestLoginRequest with deviceId "lost" goes straight to onMessage,
    // so ConnectHandler takes its failure branch: a toast and state NONE.
    if (NetworkMonitor.getNetworkType() == NetworkType._NONE)
    {
      GuestLoginRequest request = new GuestLoginRequest();
      request.deviceId = "lost";
      onMessage(null, request);
    }
    else
    {
      ConnectRequest request = new ConnectRequest(loginName);
      dispatch(request);
    }
  }
  
  /**
   * Routes a received message to the handler registered for its code in isEnabled. Codes with no
   * handler are dropped, but idleTime is still reset for them.
   */
  @Override
  public void onMessage(ActionMessage message, Object data)
  {
    BaseMessage bMessage = (BaseMessage)TypeCaster.cast(BaseMessage.class, data);
    if (bMessage != null)
    {
      ResultCallback hAction = (ResultCallback)this.handlers.get(Integer.valueOf(bMessage.code));
      if (hAction != null) {
        hAction.onResult(bMessage);
      }
      this.idleTime = 0.0F;
    }
  }
  
  public void setCallback(com.game.choiceroom.ResultCallback callback)
  {
    this.callback = callback;
  }
  
  /**
   * loginType stays -1 until login, register or the Facebook callback sets it.
   */
  public LoginManager()
  {
    this.state = ConnectionState.NONE;
    this.userName = new String("");
    this.password = new String("");
    this.loginType = -1;
  }
  
  public com.badlogic.gdx.utils.Array items = new com.badlogic.gdx.utils.Array();
  
  protected com.badlogic.gdx.utils.ObjectMap handlers = new com.badlogic.gdx.utils.ObjectMap();
  
  /**
   * Shared with every handler, and each handler compares it before acting; this is how one reply
   * code can belong to several flows.
   */
  ConnectionState state;
  
  String userName;
  
  String password;
  
  int loginType;
  
  /**
   * state is set to CONNECTION_LOST, but reset() then puts it back to NONE, clears the cached user
   * and sends a PingRequest, so a new login can start while the dialog is shown. NetworkReset is
   * passed in as the dialog's action.
   */
  public void showConnectionLost(String message)
  {
    this.state = ConnectionState.CONNECTION_LOST;
    reset();
    
    MessageDialog2 c = MessageDialog2.showMessage(new NetworkReset(this), message);
    addChild(c);
    c.getGroup().setPosition(0.0F, 0.0F);
    GameApp.getStage().getRoot().addActor(c.getGroup());
    LoaderContext.setState(2);
  }
  
  /**
   * Works like login, but with loginType 0 and state CONNECTING_TO_REGISTER. The name and password
   * wait on the node until the registration login succeeds.
   */
  public void register(String loginName, String loginPass)
  {
    if (this.state != ConnectionState.NONE) {
      return;
    }
    this.userName = loginName;
    this.password = loginPass;
    this.loginType = 0;
    
    this.state = ConnectionState.CONNECTING_TO_REGISTER;
    if (NetworkMonitor.getNetworkType() == NetworkType._NONE)
    {
      GuestLoginRequest request = new GuestLoginRequest();
      request.deviceId = "lost";
      onMessage(null, request);
    }
    else
    {
      ConnectRequest request = new ConnectRequest(loginName);
      dispatch(request);
    }
  }
  
  float idleTime;
  
  private Runnable watchTask = new ConnectionWatcher(this);
  
  private ResultCallback connectHandler = new ConnectHandler(this);
  private ResultCallback loginHandler = new LoginResponseHandler(this);
  private ResultCallback registerHandler = new RegisteredHandler(this);
  private ResultCallback userInfoHandler = new UserInfoHandler(this);
  private ResultCallback listHandler = new ListAddHandler(this);
  
  /**
   * Each handler is keyed by the code of a freshly built message of its type. getInstance calls
   * this once; each further call would start another set of loader threads and another endless
   * watcher on a new single-thread executor.
   */
  @Override
  public boolean isEnabled()
  {
    super.isEnabled();
    this.handlers.put(Integer.valueOf(new GuestLoginRequest().code), this.connectHandler);
    this.handlers.put(Integer.valueOf(new UpdateProfileRequest().code), this.loginHandler);
    this.handlers.put(Integer.valueOf(new ListRoomsRequest().code), this.registerHandler);
    this.handlers.put(Integer.valueOf(new RoomInfoRequest().code), this.userInfoHandler);
    this.handlers.put(Integer.valueOf(new BalanceRequest().code), this.listHandler);
    
    startThreads();
    this.idleTime = 0.0F;
    Executors.newSingleThreadExecutor().execute(this.watchTask);
    
    return true;
  }
  
  /**
   * Makes this node and ClientHolder listeners of each other; dispose removes both links.
   */
  @Override
  public void onAttach()
  {
    super.onAttach();
    ClientHolder.getInstance().addListener(this);
    addListener(ClientHolder.getInstance());
  }
  
  @Override
  public void dispose()
  {
    super.dispose();
    ClientHolder.getInstance().removeListener(this);
    removeListener(ClientHolder.getInstance());
  }
  
  /**
   * ServerConfigLoader runs only when GameConfig.showTutorial is true, while the other three
   * loaders run on every call, each on a new thread.
   */
  public void startThreads()
  {
    if (GameConfig.showTutorial)
    {
      Thread bsc2sTask = new Thread(new ServerConfigLoader(this));
      bsc2sTask.start();
    }
    Thread commonTask = new Thread(new StringTableLoader(this));
    commonTask.start();
    
    Thread faqTask = new Thread(new HelpTextLoader(this));
    
    faqTask.start();
    
    Thread configTask = new Thread(new ConfigFetcher(this));
    configTask.start();
  }
  
  /**
   * Dispatches a PingRequest once state is NONE, then clears both the node's credentials and the
   * saved UserCache account. loginType becomes 0 here while the cached loginType becomes -1.
   */
  public void reset()
  {
    this.state = ConnectionState.NONE;
    dispatch(new PingRequest());
    
    this.userName = new String("");
    this.password = new String("");
    this.loginType = 0;
    
    UserCache.userData.account = new String("");
    UserCache.userData.money = 0L;
    UserCache.userData.avatar = new String("");
    UserCache.userData.password = new String("");
    UserCache.userData.nickName = new String("");
    
    UserCache.userData.loginType = -1;
    
    UserCache.save();
  }
  
  /**
   * Acts only from NONE; the rest of the flow runs in FacebookLoginCallback.
   */
  public void loginWithFacebook()
  {
    if (this.state == ConnectionState.NONE) {
      EventTracker.requestResult(new FacebookLoginCallback(this));
    }
  }
  
  /**
   * Acts only while LOGINED, and UserInfoHandler reads the reply named user_info. channel_code is
   * sent only when it is non-empty, and protocol records whether ClientHolder uses UDP.
   */
  public void requestUserInfo()
  {
    if (this.state == ConnectionState.LOGINED)
    {
      RoomInfoRequest request = new RoomInfoRequest();
      request.info.put("nick_name", UserCache.userData.nickName);
      request.info.put("avatar", UserCache.userData.avatar);
      request.info.put("package_game", GameConfig.bundleId);
      request.info.put("version", GameConfig.buildDate);
      request.info.put("platform", new StringBuilder(String.valueOf(NetworkMonitor.getPlatformName())).append(" - ").append(NetworkMonitor.getPlatformVersion()).toString());
      request.info.put("partner_id", Long.valueOf(GameConfig.partnerId));
      request.info.put("type", Integer.valueOf(GameConfig.platformType));
      if (!GameConfig.channelCode.isEmpty()) {
        request.info.put("channel_code", GameConfig.channelCode);
      }
      request.info.put("protocol", ClientHolder.getInstance().isUdp() ? "udp" : "tcp");
      
      request.name = "lobby.user_info";
      dispatch(request);
    }
  }
  
  /**
   * Connects with an empty name and leaves userName, password and loginType unchanged;
   * ConnectHandler then sends a PASS login.
   */
  public void requestChangePassInfo()
  {
    if (this.state == ConnectionState.NONE)
    {
      this.state = ConnectionState.CONNECTING_TO_GET_CHANGE_PASS_INFO;
      if (NetworkMonitor.getNetworkType() == NetworkType._NONE)
      {
        GuestLoginRequest request = new GuestLoginRequest();
        request.deviceId = "lost";
        onMessage(null, request);
      }
      else
      {
        ConnectRequest request = new ConnectRequest("");
        dispatch(request);
      }
    }
  }
}

/*
 * Runs one playable level. It loads a Tiled map picked by the static levelIndex, builds Box2D
 * bodies for the player, the ground tiles and the spike objects, and lists coins from a tile
 * layer. Each frame, render collects coins, reads input, steps the physics world unless the game
 * is busy, then picks the player's state and raises dialogs on finishing, falling or touching a
 * spike. draw follows the player with the camera and paints backdrops, map, player, spikes, the
 * score popup, the HUD and the pause button, in that order. The ContactHandler set as the world's
 * contact listener supplies the ground, blocked and spike flags that jumping and state choice
 * read.
 */
package com.game.app.scenes;

import com.game.app.entities.Coin;
import com.game.app.entities.Hud;
import com.game.app.entities.PlayerBody;
import com.game.app.entities.SpikeBody;
import com.game.app.core.Backdrop;
import com.game.app.core.ContactHandler;
import com.game.app.core.Game;
import com.game.app.core.GameCamera;
import com.game.app.core.ImageButton;
import com.game.app.core.Input;
import com.game.app.assets.Assets;
import com.game.app.assets.SoundPlayer;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public class LevelScreen extends BaseScreen {

    public World world;
    private ContactHandler contactHandler;
    private TiledMap tiledMap;
    private OrthogonalTiledMapRenderer mapRenderer;
    /**
     * levelIndex and worldIndex are static and are read in the constructor to pick the map file
     * and the backdrops, so they must be set before the screen is built.
     */
    public static int levelIndex;
    public static int worldIndex;
    private Backdrop backgrounds[];
    /**
     * Horizontal speed in meters per second. The player gets it at creation, and render gives it
     * back when forward speed drops below about 1 while airborne.
     */
    public int moveSpeed = 2;
    private PlayerBody player;
    private Array<Coin> coins;
    private Array<SpikeBody> spikes;
    private Hud hud;
    private boolean debugDraw = false;
    private Box2DDebugRenderer debugRenderer;
    private GameCamera debugCamera;
    public ImageButton pauseButton;
    /**
     * Set once the player passes the right edge of the map, so the finish dialog is requested only
     * once.
     */
    boolean finished = false;
    boolean dead = false;
    boolean gameOverShown = false;
    int spawnX = 0;
    int spawnY = 0;
    /**
     * True after a ground jump until the single air jump is spent; handleJump both reads and
     * clears it.
     */
    public boolean airJumpLeft;
    /**
     * Map size in tiles, and tile width in pixels, read from the map properties. The map's pixel
     * width is mapColumns * tileSize; for example, 200 columns of 32 px give 6400 px.
     */
    private int mapColumns;
    private int mapRows;
    private int tileSize;
    /**
     * State of the "+1" popup. A pickup sets scorePending, and the next collectCoins call places
     * the popup at the player and counts scoreTimer down from 100, raising scoreY 5 px and
     * lowering scoreScale 0.001 per frame.
     */
    int scoreX;
    int scoreY;
    int scoreTimer = 0;
    float scoreScale = 1;
    BitmapFont scoreFont;
    boolean scorePending;
    /**
     * Tested against each coin's bounds in collectCoins; its position is reset to the player's
     * position every frame.
     */
    Rectangle collectorRect;
    Vector3 touchVector;

    /**
     * Builds a world with a downward gravity of 20 and sleeping allowed, then the player, the map,
     * the coins and the spikes. loadLevel must run before the camera bounds are set, because it
     * sets mapColumns, mapRows and tileSize. Coins must be loaded before their count is passed to
     * game.
     */
    public LevelScreen(Game game) {
        super(game);
        touchVector = new Vector3();
        scoreFont = Assets.INSTANCE.fonts.scoreFont;
        world = new World(new Vector2(0, -20), true);
        contactHandler = new ContactHandler();
        world.setContactListener(contactHandler);
        debugRenderer = new Box2DDebugRenderer();
        // Positioned through uiCamera, so the button stays fixed on screen while the level camera
        // scrolls.
        pauseButton = new ImageButton(Assets.INSTANCE.guiSprites.pauseButtonOff, Assets.INSTANCE.guiSprites.pauseButtonOn, 770, 450, 50, 50, uiCamera);

        createPlayer();
        loadLevel();
        // A map that failed to load has opened the start screen instead.
        if (tiledMap == null)
            return;
        // Bounds are in pixels: the full map width, and twice the map height vertically.
        camera.setBounds(0, mapColumns * tileSize, 0, mapRows * 2 * tileSize);
        loadCoins();
        game.setCoinCount(coins.size);
        createSpikes();

        // Only worlds 1 and 2 fill the backdrops; for any other value both entries stay null,
        // which draw and dispose allow for.
        backgrounds = new Backdrop[2];
        if (worldIndex == 1) {
            backgrounds[0] = new Backdrop(Assets.INSTANCE.skyRegion, camera, 0.5f, 800, 650);
            backgrounds[1] = new Backdrop(Assets.INSTANCE.forestRegion, camera, 1.0f, 800, 480);
        }
        if (worldIndex == 2) {
            backgrounds[0] = new Backdrop(Assets.INSTANCE.world2SkyRegion, camera, 0.5f, 800, 650);
            backgrounds[1] = new Backdrop(Assets.INSTANCE.world2HillRegion, camera, 1.0f, 800, 480);
        }

        hud = new Hud(game);

        SoundPlayer.INSTANCE.playMusic(Assets.INSTANCE.music.track);
        // The debug camera works in meters. Its 8 by 4.8 view is the 800 by 480 view divided by
        // 100, and its bounds are the map size in meters.
        debugCamera = new GameCamera();
        debugCamera.setToOrtho(false, 8, 4.8f);
        debugCamera.setBounds(0, mapColumns * tileSize / 100.0f, 0, mapRows * tileSize / 100.0f);
    }

    // one static edge body per filled tile; positions are converted from pixels to meters (1/100)
    private void createGround(TiledMapTileLayer groundLayer, short cat) {
        // This float is the layer's tile width and hides the field of the same name inside this
        // method.
        float tileSize = groundLayer.getTileWidth();
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.StaticBody;

        // Each tile gets a single edge across its top, relative to the body centre. For 32 px
        // tiles it runs from (-0.16, 0.16) to (0.16, 0.16) meters.
        ChainShape ground = new ChainShape();
        ground.createChain(new Vector2[]{
                new Vector2(-tileSize / 2.0f / 100, tileSize / 2.0f / 100),
                new Vector2(tileSize / 2.0f / 100, tileSize / 2.0f / 100),
        });
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.friction = 0;
        fixtureDef.shape = ground;
        // Category 0x0004 is the bit the foot and face sensors mask on, so those sensors report
        // contacts only with these tiles.
        fixtureDef.filter.categoryBits = 0x0004;

        for (int y = 0; y < groundLayer.getHeight(); y++) {
            for (int x = 0; x < groundLayer.getWidth(); x++) {
                TiledMapTileLayer.Cell cell = groundLayer.getCell(x, y);
                if (cell == null) continue;
                if (cell.getTile() == null) continue;
                // Tile centre in meters: with 32 px tiles, tile (3, 0) sits at (1.12, 0.16).
                def.position.set((x + 0.5f) * tileSize / 100, (y + 0.5f) * tileSize / 100);
                world.createBody(def).createFixture(fixtureDef).setUserData("block");
            }
        }

        // Box2D copies the shape into each fixture, so the template can be disposed once every
        // body is built.
        ground.dispose();
    }

    /**
     * Creates the player body at (0.6, 1.2) meters, already moving right at moveSpeed, with
     * rotation locked so it stays upright.
     */
    private void createPlayer() {
        BodyDef playerDef = new BodyDef();
        playerDef.type = BodyDef.BodyType.DynamicBody;
        playerDef.position.set(0.6f, 1.2f);
        playerDef.fixedRotation = true;
        playerDef.linearVelocity.set(moveSpeed, 0);

        Body body = world.createBody(playerDef);

        PolygonShape playerShape = new PolygonShape();
        // The main box is 0.52 by 0.54 m, centred 0.15 m below the body origin, so its bottom edge
        // is at -0.42.
        playerShape.setAsBox(0.26f, 0.27f, new Vector2(0, -0.15f), 0.0f);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = playerShape;
        fixtureDef.density = 5;
        fixtureDef.friction = 0;
        fixtureDef.filter.categoryBits = 0x0002;
        body.createFixture(fixtureDef).setUserData("player");

        playerShape.dispose();
        playerShape = new PolygonShape();
        // The foot sensor is a thin box centred at -0.42, the main box's bottom edge, and it
        // touches only ground tiles.
        playerShape.setAsBox(0.2f, 0.06f, new Vector2(0, -0.42f), 0);
        fixtureDef.shape = playerShape;
        // The same FixtureDef is reused, so isSensor and the filter stay set for the face fixture
        // as well.
        fixtureDef.isSensor = true;
        fixtureDef.filter.categoryBits = 0x0002;
        fixtureDef.filter.maskBits = 0x0004;

        body.createFixture(fixtureDef).setUserData("foot");
        playerShape.dispose();

        playerShape = new PolygonShape();
        // The face sensor sits at x 0.26, the main box's right edge, so it meets tiles ahead of
        // the player.
        playerShape.setAsBox(0.05f, 0.25f, new Vector2(0.26f, -0.1f), 0);
        fixtureDef.shape = playerShape;
        fixtureDef.isSensor = true;
        fixtureDef.filter.categoryBits = 0x0002;
        fixtureDef.filter.maskBits = 0x0004;

        body.createFixture(fixtureDef).setUserData("face");
        playerShape.dispose();

        player = new PlayerBody(body);
        body.setUserData(player);

        // Mass is forced to 1 after all fixtures exist, replacing the value computed from density
        // 5. This makes a jump impulse of 6 equal an upward speed of 6 m/s.
        MassData mass = body.getMassData();
        mass.mass = 1;
        body.setMassData(mass);

        // Width and height are the main box's size in meters, 2 * 0.26 by 2 * 0.27.
        collectorRect = new Rectangle(
                player.getPosition().x * 100 - player.getWidth() / 2,
                player.getPosition().y * 100 - player.getHeight() / 2,
                0.52f, 0.54f);
    }

    /**
     * Disposes any previous map, then loads levels/level<levelIndex>.tmx; for example, levelIndex
     * 3 gives levels/level3.tmx. On any exception it switches screen and returns with tiledMap
     * left null, which the constructor checks.
     */
    private void loadLevel() {
        try {
            if (tiledMap != null) {
                tiledMap.dispose();
                tiledMap = null;
            }

            TmxMapLoader loader = new TmxMapLoader();
            tiledMap = loader.load("levels/level" + levelIndex + ".tmx");
        } catch (Exception e) {
            game.setScreen(83774392);
            return;
        }

        // width and height count tiles, and tilewidth is in pixels, as stored in the map's
        // properties.
        mapColumns = tiledMap.getProperties().get("width", Integer.class);
        mapRows = tiledMap.getProperties().get("height", Integer.class);
        tileSize = tiledMap.getProperties().get("tilewidth", Integer.class);
        mapRenderer = new OrthogonalTiledMapRenderer(tiledMap);

        // The map must contain a tile layer named "ground"; its filled cells become the static
        // ground bodies.
        createGround((TiledMapTileLayer) tiledMap.getLayers().get("ground"), (short) 0x0004);
    }

    /**
     * Makes one Coin for each filled cell of the "coinlayer" tile layer and keeps the cell's x and
     * y so collectCoins can clear that tile. game.resetCoins runs first so the count starts fresh.
     */
    private void loadCoins() {
        coins = new Array<Coin>();
        game.resetCoins();
        Rectangle bounds = null;
        TiledMapTileLayer coinLayer = (TiledMapTileLayer) tiledMap.getLayers().get("coinlayer");
        float tileSize = coinLayer.getTileWidth();

        for (int y = 0; y < coinLayer.getHeight(); y++) {
            for (int x = 0; x < coinLayer.getWidth(); x++) {
                TiledMapTileLayer.Cell cell = coinLayer.getCell(x, y);
                if (cell == null) continue;

                if (cell.getTile() == null) continue;

                // Bounds are in meters with the corner at the tile centre: with 32 px tiles, cell
                // (2, 1) gives (0.8, 0.48) and a size of 0.32.
                bounds = new Rectangle((x + 0.5f) * tileSize / 100,
                        (y + 0.5f) * tileSize / 100, tileSize / 100, tileSize / 100);

                Coin coin = new Coin(bounds, x, y);

                coins.add(coin);
            }
        }
    }

    /**
     * Turns each object in the optional "fire" layer into a small static sensor. Without that
     * layer the list stays empty, so the spike loops in render and draw do nothing.
     */
    private void createSpikes() {
        spikes = new Array<SpikeBody>();

        MapLayer fireLayer = tiledMap.getLayers().get("fire");
        if (fireLayer == null)
            return;

        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.StaticBody;
        CircleShape spikeShape = new CircleShape();
        spikeShape.setRadius(0.05f);


        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = spikeShape;
        fixtureDef.isSensor = true;
        // Category 0x0040 with mask 0x0002 lets spikes report only player fixtures.
        // toggleCollision adds 0x0040 to the main box's mask through 0x0060.
        fixtureDef.filter.categoryBits = 0x0040;
        fixtureDef.filter.maskBits = 0x0002;

        for (MapObject object : fireLayer.getObjects()) {
            float x = 0;
            float y = 0;

            // Objects that are not rectangles stay at (0, 0); rectangles use their corner,
            // converted to meters.
            if (object instanceof RectangleMapObject) {
                RectangleMapObject rect = (RectangleMapObject) object;
                x = rect.getRectangle().x / 100;
                y = rect.getRectangle().y / 100;
            }

            def.position.set(x, y);
            Body body = world.createBody(def);
            body.createFixture(fixtureDef).setUserData("spike");

            SpikeBody spike = new SpikeBody(body);
            body.setUserData(spike);
            spikes.add(spike);
        }

        spikeShape.dispose();
    }

    // jumps from the ground; one more jump is allowed in the air after that
    private void handleJump() {
        if (contactHandler.isOnGround()) {
            player.getBody().setLinearVelocity(player.getBody().getLinearVelocity().x, 0.0f);
            // With mass 1 and the vertical speed zeroed first, an impulse of 6 gives an upward
            // speed of exactly 6 m/s.
            player.getBody().applyLinearImpulse(0.0f, 6.0f, player.getBody().getWorldCenter().x, player.getBody().getWorldCenter().y, true);
            SoundPlayer.INSTANCE.playSound(Assets.INSTANCE.sounds.jumpSound);

            airJumpLeft = true;
        }

        // Checked after the ground jump and only when airborne, so one press never spends both
        // jumps.
        if (!contactHandler.isOnGround() && airJumpLeft) {
            player.getBody().setLinearVelocity(player.getBody().getLinearVelocity().x, 0.0f);
            player.getBody().applyLinearImpulse(0.0f, 6.0f, player.getBody().getWorldCenter().x, player.getBody().getWorldCenter().y, true);
            airJumpLeft = false;
            SoundPlayer.INSTANCE.playSound(Assets.INSTANCE.sounds.jumpSound);
        }
    }

    // cycles the foot sensor's mask 4 -> 8 -> 16 -> 4; the main fixture also collides with 0x60
    private void toggleCollision() {
        // Index 1 is read as the foot sensor and index 0 as the main box, matching the order
        // createPlayer adds them.
        Filter playerFilter = player.getBody().getFixtureList().get(1).getFilterData();
        short mask = playerFilter.maskBits;
        if (mask == 0x0004)
            mask = 0x0008;
        else if (mask == 0x0008)
            mask = 0x0010;
        else if (mask == 0x0010)
            mask = 0x0004;

        playerFilter.maskBits = mask;
        player.getBody().getFixtureList().get(1).setFilterData(playerFilter);
        // The same Filter object is reused, so the main box gets the new mask plus 0x0060; for
        // example, 0x0008 becomes 0x0068.
        playerFilter.maskBits = (short) (mask | 0x0060);
        player.getBody().getFixtureList().get(0).setFilterData(playerFilter);
    }

    /**
     * Advances the score popup, then tests every coin against collectorRect. A hit counts only
     * while the coin's tile is still present, and clearing that tile both hides the coin and stops
     * it being counted twice.
     */
    private void collectCoins() {
        if (scorePending) {
            scoreX = (int) (player.getBody().getPosition().x * 100 - player.getWidth() / 2);
            scoreY = (int) (player.getBody().getPosition().y * 100);
            scoreTimer = 100;
            scorePending = false;
            scoreScale = 1;
        }

        if (scoreTimer > 0) {
            scoreTimer--;
            scoreY += 5;
            scoreScale -= 0.001f;
        }

        collectorRect.set(player.getPosition().x, player.getPosition().y, collectorRect.width, collectorRect.height);
        for (int i = 0; i < coins.size; i++) {
            if (coins.get(i) == null) continue;
            if (collectorRect.overlaps(coins.get(i).getBounds())) {
                TiledMapTileLayer coinLayer = (TiledMapTileLayer) tiledMap.getLayers().get("coinlayer");

                if (coinLayer.getCell(coins.get(i).getTileX(), coins.get(i).getTileY()) != null) {
                    coinLayer.setCell(coins.get(i).getTileX(), coins.get(i).getTileY(), null);
                    scorePending = true;
                    game.onCoinCollected();
                    coins.removeValue(coins.get(i), false);
                    SoundPlayer.INSTANCE.playSound(Assets.INSTANCE.sounds.coinSound);
                }
            }
        }
    }

    /**
     * Pointer 0 jumps, pointer 1 cycles the collision masks, and the back key or the pause button
     * opens the pause dialog when the game is not busy. The button is reset either way, so each
     * press is used once.
     */
    public void processInput() {
        touchVector.set(Input.touchX, Input.touchY, 0);
        camera.unproject(touchVector);

        if (Input.isTouching(0)) {
            if (!dead)
                handleJump();
        }

        if (Input.isTouching(1))
            toggleCollision();

        if (Input.backPressed) {
            if (!game.isBusy())
                game.setDialog(4852679);
            pauseButton.reset();
        }

        // A held touch also jumps, unless the pause button is the one pressed, the game is busy or
        // the player is dead.
        if (Input.isHeld()) {
            if (!pauseButton.isPressed() && !game.isBusy() && !dead)
                handleJump();
        }

        if (pauseButton.isPressed()) {
            if (!game.isBusy())
                game.setDialog(4852679);
            pauseButton.reset();
        }
    }

    /**
     * Each frame handles coins and input first, then one fixed 1/60 s physics step (skipped while
     * busy), then the player update and the checks for finishing, falling, stalling and spikes.
     */
    @Override
    public void render(float delta) {
        if (!game.isBusy())
            pauseButton.update(delta);

        collectCoins();
        processInput();

        if (!game.isBusy())
            world.step(1 / 60f, 6, 2);

        player.update(delta);

        // Finishing means the body's x in pixels passes the map's pixel width, for example beyond
        // 6400 for 200 tiles of 32 px.
        if ((player.getBody().getPosition().x * 100 > mapColumns * tileSize) & !finished) {
            finished = true;
            game.setDialog(957179);
        }

        // Below -1 m the player has dropped out of the map.
        if (player.getBody().getPosition().y < -1) {
            // dead makes kill and the fall sound run once; gameOverShown sends the event once
            // after isFallen.
            if (!dead) {
                player.kill();
                player.getBody().setLinearVelocity(0, 0);
                dead = true;
                SoundPlayer.INSTANCE.playSound(Assets.INSTANCE.sounds.gameOverSound);
            }

            if (player.isFallen() && !gameOverShown) {
                gameOverShown = true;
                game.setDialog(94571675);
            }
        }

        // Below about 1 m/s forward, the player counts as stopped. It goes idle unless on a spike,
        // and it is pushed back to moveSpeed while airborne, unblocked and above the fall line.
        if (player.getBody().getLinearVelocity().x < 1.001f) {
            if (!contactHandler.isTouchingSpike())
                player.startIdle();

            if (!contactHandler.isOnGround() && !contactHandler.isBlocked() && player.getBody().getPosition().y > -1)
                player.getBody().setLinearVelocity(moveSpeed, 0.0f);
        }

        // A spike contact halts the player every frame; the game-over dialog waits until the
        // player reports both fallen and still.
        if (contactHandler.isTouchingSpike() && !dead) {
            player.kill();
            player.getBody().setLinearVelocity(0, 0);
            if (player.isFallen() && player.isStill()) {
                dead = true;
                game.setDialog(94571675);
            }
        }

        // Running needs forward speed over 0.7 and zero vertical speed. Any other vertical speed,
        // except the two listed values, selects the jump state.
        if (player.getBody().getLinearVelocity().x > 0.7
                && player.getBody().getLinearVelocity().y == 0
                && (!(player.getBody().getLinearVelocity().y == 6.6227415E-9)
                && !(player.getBody().getLinearVelocity().y == 2.9802322E-8))
                && !contactHandler.isTouchingSpike()) {
            player.startRun();
        }
        if (player.getBody().getLinearVelocity().y != 0
                && (!(player.getBody().getLinearVelocity().y == 6.6227415E-9)
                && !(player.getBody().getLinearVelocity().y == 2.9802322E-8))
                && !contactHandler.isTouchingSpike()) {
            player.startJump();
        }

        // Spikes update every frame, even while a dialog is busy.
        for (int i = 0; i < spikes.size; i++) {
            spikes.get(i).update(delta);
        }
    }

    /**
     * Puts the camera 200 px ahead of the player before drawing. Backdrops, HUD and pause button
     * use uiCamera, while the map, player, spikes and popup use the scrolling camera.
     */
    @Override
    public void draw() {
        camera.setPosition(player.getPosition().x * 100 + 200, player.getPosition().y * 100);
        camera.update();

        batch.setProjectionMatrix(uiCamera.combined);
        for (int i = 0; i < backgrounds.length; i++)
            if (backgrounds[i] != null)
                backgrounds[i].draw(batch);

        batch.setProjectionMatrix(camera.combined);

        mapRenderer.setView(camera);
        mapRenderer.render();

        player.draw(batch);
        for (int i = 0; i < spikes.size; i++)
            spikes.get(i).draw(batch);
        batch.begin();
        // The popup shows while scoreTimer counts down, at the spot set when the coin was taken.
        if (scoreTimer != 0)
            scoreFont.draw(batch, "+1", scoreX, scoreY);
        batch.end();

        batch.setProjectionMatrix(uiCamera.combined);
        hud.draw(batch);

        pauseButton.draw(batch);

        if (debugDraw) {
            // The debug view is in meters, centred 2 m ahead of the player and at 2.4 m, half its
            // 4.8 m height.
            debugCamera.setPosition(player.getPosition().x + 2, 2.4f);
            debugCamera.update();
            debugRenderer.render(world, debugCamera.combined);
        }
    }

    /**
     * tiledMap and mapRenderer stay null when the map failed to load, which is why they are
     * checked.
     */
    @Override
    public void dispose() {
        if (world != null)
            world.dispose();

        if (tiledMap != null)
            tiledMap.dispose();

        if (mapRenderer != null)
            mapRenderer.dispose();

        debugRenderer.dispose();

        // Entries are null for worlds other than 1 and 2.
        if (backgrounds[0] != null)
            backgrounds[0].dispose();
        if (backgrounds[1] != null)
            backgrounds[1].dispose();

        for (int i = 0; i < spikes.size; i++)
            spikes.get(i).dispose();

        player.dispose();

        System.gc();
    }
}
